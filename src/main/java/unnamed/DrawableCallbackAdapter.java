/*
 * Drawable.Callback that forwards each invalidate, schedule and unschedule request to the given
 * AnimatedVectorDrawableCompat, so the wrapper's own callback receives them. The "who" argument is
 * ignored in every case.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.support.graphics.drawable.AnimatedVectorDrawableCompat;

public class DrawableCallbackAdapter implements Drawable.Callback {

    public final AnimatedVectorDrawableCompat drawable;

    public DrawableCallbackAdapter(AnimatedVectorDrawableCompat drawable) {
        this.drawable = drawable;
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        drawable.invalidateSelf();
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        drawable.scheduleSelf(what, when);
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        drawable.unscheduleSelf(what);
    }

}
