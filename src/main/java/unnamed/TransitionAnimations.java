/*
 * Builds translation animators that move a view from a start offset back to the translation it has
 * when the animation is created. If a run is cancelled, its reached position is saved as a tag on
 * the start view, and the next call reads that tag and starts from where the previous run stopped.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.view.View;
import android.support.transition.AnimatorUtils;
import android.support.transition.TransitionValues;

public class TransitionAnimations {
    /**
     * Returns null when no movement is needed. Note that the view has already been moved to its
     * start translation by then.
     */
    public static Animator createPositionAnimator(View view, TransitionValues startValues,
                                                  int startX, int startY, float startTranslationX, float startTranslationY,
                                                  float endTranslationX, float endTranslationY, TimeInterpolator interpolator) {
        float terminalX = view.getTranslationX();
        float terminalY = view.getTranslationY();
        // A position left by a cancelled run replaces the given start translations. Example:
        // startX 100, final translation 0, saved position 80 gives startTranslationX -20.
        int[] position = (int[]) startValues.view.getTag(R.id.transition_position);
        if (position != null) {
            startTranslationX = position[0] - startX + terminalX;
            startTranslationY = position[1] - startY + terminalY;
        }
        // Initial position is at translation startX, startY, so position is offset by that amount
        int startShiftX = startX + Math.round(startTranslationX - terminalX);
        int startShiftY = startY + Math.round(startTranslationY - terminalY);
        view.setTranslationX(startTranslationX);
        view.setTranslationY(startTranslationY);
        // Equal start and end values mean there is nothing to animate.
        if (startTranslationX == endTranslationX && startTranslationY == endTranslationY) {
            return null;
        }
        ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat(View.TRANSLATION_X, startTranslationX, endTranslationX),
                PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, startTranslationY, endTranslationY));
        PositionAnimatorListener listener = new PositionAnimatorListener(view,
                startValues.view, startShiftX, startShiftY, terminalX, terminalY);
        anim.addListener(listener);
        // The same listener handles pause and resume as well as cancel and end.
        AnimatorUtils.addPauseListener(anim, listener);
        anim.setInterpolator(interpolator);
        return anim;
    }

    private static class PositionAnimatorListener extends AnimatorListenerAdapter {

        public final View view;
        public final View tagView;
        public final int offsetX;
        public final int offsetY;
        public final float endX;
        public final float endY;
        public float pauseX;
        public float pauseY;
        public int[] savedPosition;

        public PositionAnimatorListener(View view, View tagView, int offsetX,
                                        int offsetY, float endX, float endY) {
            this.view = view;
            this.tagView = tagView;
            // Turns the shift into a base that gives the position when the current translation is
            // added. Example: startX 100, start translation -50, final 0 gives shift 50 and base
            // 100.
            this.offsetX = offsetX - Math.round(this.view.getTranslationX());
            this.offsetY = offsetY - Math.round(this.view.getTranslationY());
            this.endX = endX;
            this.endY = endY;
            // The saved position is taken and cleared so that it is used only once.
            savedPosition = (int[]) tagView.getTag(R.id.transition_position);
            if (savedPosition != null) {
                tagView.setTag(R.id.transition_position, null);
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            if (savedPosition == null) {
                savedPosition = new int[2];
            }
            // Example: with base 100, cancelling at translation -20 saves 80, and the next run
            // resumes at -20.
            savedPosition[0] = Math.round(offsetX + view.getTranslationX());
            savedPosition[1] = Math.round(offsetY + view.getTranslationY());
            tagView.setTag(R.id.transition_position, savedPosition);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // Ends at the translation the view had before the animation set its start values, not
            // at the animated end value.
            view.setTranslationX(endX);
            view.setTranslationY(endY);
        }

        @Override
        public void onAnimationPause(Animator animation) {
            pauseX = view.getTranslationX();
            pauseY = view.getTranslationY();
            // While paused, the view is shown at its final translation, and resume puts the paused
            // values back.
            view.setTranslationX(endX);
            view.setTranslationY(endY);
        }

        @Override
        public void onAnimationResume(Animator animation) {
            view.setTranslationX(pauseX);
            view.setTranslationY(pauseY);
        }
    }
}
