package unnamed;

import android.support.transition.Transition;
import android.support.transition.TransitionValues;
import android.view.ViewGroup;

/**
 * Whatever getStartDelay reads from the start and end values must be stored by captureValues
 * first.
 */
public abstract class TransitionPropagation {
    /**
     * Computes a delay for the given transition from its start and end values.
     */
    public abstract long getStartDelay(ViewGroup sceneRoot,
            Transition transition, TransitionValues startValues, TransitionValues endValues);

    /**
     * Captures values for later use by {@link #getStartDelay}.
     */
    public abstract void captureValues(TransitionValues transitionValues);

    /**
     * Returns the names of the transition properties used by this object.
     */
    public abstract String[] getTransitionProperties();
}
