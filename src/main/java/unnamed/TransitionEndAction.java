/*
 * Animator listener for a ChangeBounds transition. When the animation finishes without a cancel,
 * it sets the target view's clip bounds and its left, top, right and bottom to the stored end
 * values. A cancel sets a flag, and the onAnimationEnd that follows then leaves the view
 * untouched.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Rect;
import android.support.transition.ChangeBounds;
import android.support.transition.ViewUtils;
import android.support.v4.view.ViewCompat;
import android.view.View;

public class TransitionEndAction extends AnimatorListenerAdapter
{
    public final ChangeBounds transition;
    public final View target;
    public final Rect clipBounds;
    public final int left, top, right, bottom;
    /**
     * Once set, the flag is never cleared, so no end callback after a cancel applies the stored
     * bounds.
     */
    public boolean canceled;

    public TransitionEndAction(ChangeBounds transition, View target, Rect clipBounds, int left, int top, int right, int bottom)
    {
        this.transition = transition;
        this.target = target;
        this.clipBounds = clipBounds;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public void onAnimationCancel(Animator animation)
    {
        canceled = true;
    }

    @Override
    public void onAnimationEnd(Animator animation)
    {
        if (!canceled)
        {
            // apply the final clip and bounds only when the animation ran to completion
            ViewCompat.setClipBounds(target, clipBounds);
            ViewUtils.setLeftTopRightBottom(target, left, top, right, bottom);
        }
    }
}
