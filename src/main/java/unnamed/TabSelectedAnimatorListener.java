package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.support.design.widget.TabLayout;

public class TabSelectedAnimatorListener extends AnimatorListenerAdapter {
    public final TabLayout.SlidingTabIndicator tabStrip;
    public final int position;

    public TabSelectedAnimatorListener(TabLayout.SlidingTabIndicator tabStrip, int position) {
        this.tabStrip = tabStrip;
        this.position = position;
    }

    /**
     * Runs only after the animation ends. selectedPosition takes the position and selectionOffset
     * is reset to 0.0F at the same time.
     */
    @Override
    public void onAnimationEnd(Animator animator) {
        this.tabStrip.selectedPosition = this.position;
        this.tabStrip.selectionOffset = 0.0F;
    }
}
