package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * Represents a scene root ViewGroup and the action to run when the scene is exited.
 */
public class TransitionScene {

    /**
     * Must be set before exit() is called, because the current scene is read from this view's tag.
     */
    public ViewGroup sceneRoot;

    /**
     * Action run when this scene is exited.
     */
    public Runnable exitAction;

    /**
     * Exit the scene as part of a transition. Invokes the exit action, if one was set.
     */
    public void exit() {
        // Only make the change if this Scene was the current scene
        if (TransitionScene.getCurrentScene(sceneRoot) == this && exitAction != null) {
            exitAction.run();
        }
    }

    /**
     * Sets the current Scene on the scene root.
     */
    public static void setCurrentScene(View view, TransitionScene scene) {
        // Stored as a view tag. Each call replaces the previous scene, and null clears it.
        view.setTag(ViewIds.transition_current_scene, scene);
    }

    /**
     * Returns the current Scene for this scene root, set by a call to
     * {@link #setCurrentScene(View, TransitionScene)},
     * null if there is none set.
     */
    public static TransitionScene getCurrentScene(View scene) {
        return (TransitionScene) scene.getTag(ViewIds.transition_current_scene);
    }

}
