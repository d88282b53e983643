/*
 * Handles window insets for a ScrimInsetsFrameLayout. It copies the four inset values into the
 * layout's Rect b, passes the insets to the layout's method a, chooses whether the layout draws,
 * and schedules a redraw. It then returns the insets consumed.
 */
package unnamed;

import android.graphics.Rect;
import android.support.design.internal.ScrimInsetsFrameLayout;
import android.view.View;
import android.support.v4.view.OnApplyWindowInsetsListener;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.WindowInsetsCompat;

public class ScrimInsetsListener implements OnApplyWindowInsetsListener {
    public final ScrimInsetsFrameLayout insetsFrame;

    public ScrimInsetsListener(ScrimInsetsFrameLayout layout) {
        this.insetsFrame = layout;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // The Rect is created on the first insets and reused for every later call.
        if (this.insetsFrame.b == null) {
            this.insetsFrame.b = new Rect();
        }
        this.insetsFrame.b.set(insets.getInsetLeft(), insets.getInsetTop(), insets.getInsetRight(), insets.getInsetBottom());
        this.insetsFrame.a(insets);
        // Drawing is skipped when the insets are empty or when the layout's field a is null.
        this.insetsFrame.setWillNotDraw(!insets.hasInsets() || this.insetsFrame.a == null);
        ViewCompat.postInvalidateOnAnimation(this.insetsFrame);
        return insets.consumeInsets();
    }
}
