/*
 * On each animation frame, copies the animator's current value into the alpha of the main
 * activity's dim drawable. The animator must produce Integer values, because the cast fails
 * otherwise.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.velrovan.poptube2.MainActivity;

public class DimUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final MainActivity activity;

    public DimUpdateListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        MainActivity.getDimDrawable(activity).setAlpha((Integer) animation.getAnimatedValue());
    }
}
