/*
 * Implements the view property animator listener; its start and cancel callbacks do nothing when
 * an animator reports those events.
 */
package unnamed;

import android.support.v4.view.ViewPropertyAnimatorListener;
import android.view.View;

public class AnimationListenerAdapter implements ViewPropertyAnimatorListener {

    @Override
    public void onAnimationStart (final View mView) {
    }

    @Override
    public void onAnimationEnd (final View view){
        throw null;
    }

    @Override
    public void onAnimationCancel(final View mView) {

    }
}
