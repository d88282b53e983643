/*
 * Adapts the transition library's ViewGroupOverlayImpl to a ViewGroup's platform overlay. Each add
 * and remove passes its Drawable or View to that overlay unchanged.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;
import android.support.transition.ViewGroupOverlayImpl;

/**
 * Forwards ViewGroupOverlayImpl calls to the platform ViewGroupOverlay. ViewGroup.getOverlay needs
 * API level 18 or higher.
 */
public class ViewGroupOverlayWrapper implements ViewGroupOverlayImpl
{
    public final ViewGroupOverlay overlay;

    public ViewGroupOverlayWrapper(ViewGroup group)
    {
        // The overlay is fetched once, so every later call acts on the overlay of the group given
        // here.
        overlay = group.getOverlay();
    }

    @Override
    public void add(Drawable drawable)
    {
        overlay.add(drawable);
    }

    @Override
    public void remove(Drawable drawable)
    {
        overlay.remove(drawable);
    }

    @Override
    public void add(View view)
    {
        overlay.add(view);
    }

    @Override
    public void remove(View view)
    {
        overlay.remove(view);
    }
}
