/*
 * Forces a view to redraw on every frame of a ValueAnimator by invalidating it in
 * onAnimationUpdate. The FabTransformationBehavior passed in is kept in a field but not read here.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.support.design.transformation.FabTransformationBehavior;
import android.view.View;

public class FabTransformInvalidator implements ValueAnimator.AnimatorUpdateListener {
    public final View view;
    public final FabTransformationBehavior behavior;

    public FabTransformInvalidator(FabTransformationBehavior behavior, View view) {
        this.behavior = behavior;
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        this.view.invalidate();
    }
}
