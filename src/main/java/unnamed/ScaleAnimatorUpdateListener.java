/*
 * On each animation frame, applies the animator's current value to both the X and Y scale of one
 * text view, so the text resizes uniformly.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.support.design.internal.TextScale;
import android.widget.TextView;

public class ScaleAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final TextScale owner;
    public final TextView view;

    public ScaleAnimatorUpdateListener(TextScale textScale, TextView view) {
        this.owner = textScale;
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // Values must be Float; for example, 0.5 shows the view at half its width and half its
        // height.
        float scale = ((Float) animator.getAnimatedValue()).floatValue();
        this.view.setScaleX(scale);
        this.view.setScaleY(scale);
    }
}
