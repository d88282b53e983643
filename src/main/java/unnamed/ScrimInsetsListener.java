package unnamed;

import android.graphics.Rect;
import android.support.design.internal.ScrimInsetsFrameLayout;
import android.view.View;

public class ScrimInsetsListener implements WindowInsetsApplyListener {
    public final ScrimInsetsFrameLayout insetsFrame;

    public ScrimInsetsListener(ScrimInsetsFrameLayout layout) {
        this.insetsFrame = layout;
    }

    @Override
    public WindowInsetsInfo onApplyWindowInsets(View view, WindowInsetsInfo insets) {
        // Allocated only on the first insets pass, then reused and overwritten on every later
        // pass.
        if (this.insetsFrame.b == null) {
            this.insetsFrame.b = new Rect();
        }
        this.insetsFrame.b.set(insets.getInsetLeft(), insets.getInsetTop(), insets.getInsetRight(), insets.getInsetBottom());
        this.insetsFrame.a(insets);
        // Drawing stays enabled only when insets are present and the frame's a field is non-null.
        this.insetsFrame.setWillNotDraw(!insets.hasInsets() || this.insetsFrame.a == null);
        ViewHelper.postInvalidateOnAnimation(this.insetsFrame);
        return insets.consumeInsets();
    }
}
