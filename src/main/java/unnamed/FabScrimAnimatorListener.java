/*
 * Toggles a view's visibility around a FAB transformation animation. When expanding, it shows the
 * view as the animation starts. When collapsing, it hides the view only once the animation ends,
 * so the view stays visible while it animates out.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.support.design.transformation.FabTransformationScrimBehavior;
import android.view.View;

public class FabScrimAnimatorListener extends AnimatorListenerAdapter {

	public final FabTransformationScrimBehavior behavior;

	public final boolean expanded;

	public final View child;

	public FabScrimAnimatorListener(FabTransformationScrimBehavior behavior, boolean expanded, View child) {
		this.behavior = behavior;
		this.expanded = expanded;
		this.child = child;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		if (!expanded) {
			// INVISIBLE rather than GONE keeps the view's layout space.
			child.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void onAnimationStart(Animator animation) {
		if (expanded) {
			child.setVisibility(View.VISIBLE);
		}
	}

}
