package unnamed;

import android.support.design.widget.CoordinatorLayout;
import android.view.View;

/**
 * Passes applied window insets on to the CoordinatorLayout.
 */
public class InsetsListener implements InsetsApplyListener {
    public final CoordinatorLayout coordinatorLayout;

    public InsetsListener(CoordinatorLayout coordinatorLayout) {
        this.coordinatorLayout = coordinatorLayout;
    }

    @Override
    public WindowInsetsHolder onApplyWindowInsets(View v, WindowInsetsHolder insets) {
        // Delegates to the layout and returns its result in place of the incoming insets.
        return coordinatorLayout.b(insets);
    }
}
