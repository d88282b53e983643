/*
 * Animator listener tied to one BottomAppBar; when an animation ends, including after a cancel, it
 * calls BottomAppBar.c with the bar and null.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.support.design.bottomappbar.BottomAppBar;

public class BarAnimationListener extends AnimatorListenerAdapter {

    public final BottomAppBar bar;

    public BarAnimationListener(BottomAppBar bar) {
        super();
        this.bar = bar;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        BottomAppBar.c(bar, null);
    }
}
