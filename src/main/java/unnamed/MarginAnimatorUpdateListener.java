/*
 * On every animation frame, copies the animator's current value into the left margin of the given
 * layout params, then requests a new layout of the activity's floating search view.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.widget.FrameLayout;

import com.velrovan.poptube2.MainActivity;

public class MarginAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final MainActivity activity;
    public final FrameLayout.LayoutParams params;

    public MarginAnimatorUpdateListener(MainActivity activity, FrameLayout.LayoutParams params) {
        this.activity = activity;
        this.params = params;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Integer values; any other type makes this cast throw.
        this.params.leftMargin = ((Integer) animation.getAnimatedValue()).intValue();
        MainActivity.getFloatingSearchView(this.activity).requestLayout();
    }
}
