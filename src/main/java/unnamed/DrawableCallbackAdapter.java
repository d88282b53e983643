package unnamed;

import android.graphics.drawable.Drawable;

/**
 * Forwards a child drawable's callbacks to the wrapping drawable. Invalidation and scheduling
 * therefore act on the wrapper, not on the child.
 */
public class DrawableCallbackAdapter implements Drawable.Callback {

    public final AnimatedDrawable drawable;

    public DrawableCallbackAdapter(AnimatedDrawable drawable) {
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
