/*
 * Completes a caption swap for an IndicatorViewController. The incoming text view becomes visible
 * as the animation starts. When it ends, the controller's caption state becomes pendingState, its
 * animator reference is cleared, and the outgoing view is hidden. Either view may be null, in
 * which case that side is skipped.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.TextView;
import android.support.design.widget.IndicatorViewController;

public class TextViewAnimatorListener extends AnimatorListenerAdapter {
    public final TextView inView;
    public final IndicatorViewController owner;
    /**
     * Written to the controller only when the animation ends, never at start.
     */
    public final int pendingState;
    public final TextView outView;
    public final int clearTextFlag;

    public TextViewAnimatorListener(IndicatorViewController controller, int pendingState, TextView outView, int clearTextFlag, TextView inView) {
        this.owner = controller;
        this.pendingState = pendingState;
        this.outView = outView;
        this.clearTextFlag = clearTextFlag;
        this.inView = inView;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        if (this.inView != null) {
            // Set before the first frame is drawn.
            this.inView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // The animator framework also calls onAnimationEnd after a cancel, so the pending state is
        // committed even when the animation is cut short.
        IndicatorViewController.setCaptionState(this.owner, this.pendingState);
        IndicatorViewController.setCaptionAnimator(this.owner, null);
        if (this.outView != null) {
            // INVISIBLE, so the view keeps its layout space. Only flag 1 then clears the error
            // text.
            this.outView.setVisibility(View.INVISIBLE);
            if (this.clearTextFlag == 1 && IndicatorViewController.getErrorView(this.owner) != null) {
                IndicatorViewController.getErrorView(this.owner).setText(null);
            }
        }
    }
}
