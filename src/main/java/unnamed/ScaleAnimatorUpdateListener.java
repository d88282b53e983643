package unnamed;

import android.animation.ValueAnimator;
import android.widget.TextView;

public class ScaleAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final TextScaleController owner;
    public final TextView view;

    public ScaleAnimatorUpdateListener(TextScaleController tIL, TextView view) {
        this.owner = tIL;
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // The animator must produce Float values. The same factor is applied to both axes, so the
        // text keeps its aspect ratio.
        float scale = ((Float) animator.getAnimatedValue()).floatValue();
        this.view.setScaleX(scale);
        this.view.setScaleY(scale);
    }
}
