package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.TextView;

/**
 * Swaps two caption views: inView is shown when the animation starts and outView is hidden when it
 * ends.
 */
public class TextViewAnimatorListener extends AnimatorListenerAdapter {
    public final TextView inView;
    public final IndicatorController owner;
    public final int pendingState;
    public final TextView outView;
    public final int clearTextFlag;

    public TextViewAnimatorListener(IndicatorController tIL, int pendingState, TextView outView, int clearTextFlag, TextView inView) {
        this.owner = tIL;
        this.pendingState = pendingState;
        this.outView = outView;
        this.clearTextFlag = clearTextFlag;
        this.inView = inView;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        if (this.inView != null) {
            // 0 is View.VISIBLE, set before the first frame is drawn.
            this.inView.setVisibility(0);
        }
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // State and animator are reset even when outView is null, so the owner always leaves its
        // in-progress state.
        IndicatorController.setCaptionState(this.owner, this.pendingState);
        IndicatorController.setCaptionAnimator(this.owner, null);
        if (this.outView != null) {
            // 4 is View.INVISIBLE, so the view keeps its layout space. Only flag 1 then clears the
            // error text.
            this.outView.setVisibility(4);
            if (this.clearTextFlag == 1 && IndicatorController.getErrorView(this.owner) != null) {
                IndicatorController.getErrorView(this.owner).setText(null);
            }
        }
    }
}
