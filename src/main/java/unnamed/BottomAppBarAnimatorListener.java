/*
 * Animator listener bound to one BottomAppBar. When an animation starts, it makes two calls to the
 * bar's static helpers, passing back values that the bar's own static accessors return.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.support.design.bottomappbar.BottomAppBar;

public class BottomAppBarAnimatorListener extends AnimatorListenerAdapter {

	public final BottomAppBar bar;

	public BottomAppBarAnimatorListener(BottomAppBar bar) {
		this.bar = bar;
	}

	@Override
	public void onAnimationStart(Animator animation) {
		BottomAppBar.a(bar, BottomAppBar.g(bar));
		BottomAppBar.a(bar, BottomAppBar.h(bar), BottomAppBar.g(bar));
	}

}
