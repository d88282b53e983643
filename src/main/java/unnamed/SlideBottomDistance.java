/*
 * Gives Slide a vertical exit target one scene-root height below the view's current translation,
 * so the view slides out past the bottom.
 */
package unnamed;

import android.support.transition.Slide;
import android.view.View;
import android.view.ViewGroup;

public final class SlideBottomDistance extends Slide.CalculateSlideVertical {
    public SlideBottomDistance() {
        super(null);
    }
    @Override
    public float getGoneY(ViewGroup sceneRoot, View view) {
        return view.getTranslationY() + sceneRoot.getHeight();
    }
}
