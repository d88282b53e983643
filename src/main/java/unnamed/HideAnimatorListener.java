/*
 * Animator listener that acts only when an animation ends. At that point it makes the main
 * activity's left action button visible, so the button appears only after the animation finishes.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.velrovan.poptube2.MainActivity;

/**
 * Once the search bar has widened, its back arrow shows.
 */
public class HideAnimatorListener extends AnimatorListenerAdapter {
    public final MainActivity activity;

    public HideAnimatorListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        MainActivity.getLeftActionButton(activity).setVisibility(View.VISIBLE);
    }
}
