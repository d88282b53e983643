/*
 * Forwards window insets applied to any view straight to the CoordinatorLayout given at
 * construction and returns whatever its method b returns. The view argument is ignored.
 */
package unnamed;

import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.support.v4.view.OnApplyWindowInsetsListener;
import android.support.v4.view.WindowInsetsCompat;

/**
 * Passes applied window insets on to the CoordinatorLayout.
 */
public class InsetsListener implements OnApplyWindowInsetsListener {
    public final CoordinatorLayout coordinatorLayout;

    public InsetsListener(CoordinatorLayout coordinatorLayout) {
        this.coordinatorLayout = coordinatorLayout;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        return coordinatorLayout.b(insets);
    }
}
