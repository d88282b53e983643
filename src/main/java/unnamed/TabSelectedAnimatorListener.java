package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.support.design.widget.TabLayout;

public class TabSelectedAnimatorListener extends AnimatorListenerAdapter {
    public final TabLayout.e tabStrip;
    public final int position;

    public TabSelectedAnimatorListener(TabLayout.e tabStrip, int position) {
        this.tabStrip = tabStrip;
        this.position = position;
    }

    /**
     * Runs only after the animation ends. d takes the position and e is reset to 0.0F at the same
     * time.
     */
    @Override
    public void onAnimationEnd(Animator animator) {
        this.tabStrip.d = this.position;
        this.tabStrip.e = 0.0F;
    }
}
