/*
 * Runs a BottomAppBar step when an animation finishes. It passes the bar, its menu view, an offset
 * and a direction flag to BottomAppBar.a, but skips the call if the animation was cancelled.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.support.design.bottomappbar.BottomAppBar;
import android.support.v7.widget.ActionMenuView;

public class BottomAppBarAnimationListener extends AnimatorListenerAdapter {
    public final ActionMenuView menuView;
    public final BottomAppBar bar;
    public final int menuOffset;
    public final boolean animateIn;
    /**
     * Set only in onAnimationCancel and never cleared. Animator calls onAnimationEnd after a
     * cancel as well, so this flag is how onAnimationEnd tells a cancelled run from a finished
     * one.
     */
    public boolean cancelled;

    public BottomAppBarAnimationListener(BottomAppBar bar, ActionMenuView menuView, int menuOffset, boolean animateIn) {
        this.bar = bar;
        this.menuView = menuView;
        this.menuOffset = menuOffset;
        this.animateIn = animateIn;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        this.cancelled = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if(!this.cancelled) {
            BottomAppBar.a(this.bar, this.menuView, this.menuOffset, this.animateIn);
        }

    }
}
