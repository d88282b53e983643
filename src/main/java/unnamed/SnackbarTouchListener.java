/*
 * Relays touch-exploration state changes from the accessibility manager to the snackbar layout it
 * holds, by calling that layout class's static a method with the new state.
 */
package unnamed;

import android.support.design.widget.BaseTransientBottomBar;
import android.support.v4.view.accessibility.AccessibilityManagerCompat;

public class SnackbarTouchListener implements AccessibilityManagerCompat.TouchExplorationStateChangeListener {
    public final BaseTransientBottomBar.SnackbarBaseLayout layout;
    public SnackbarTouchListener(BaseTransientBottomBar.SnackbarBaseLayout layout){
        this.layout=layout;
    }
    @Override
    public void onTouchExplorationStateChanged(boolean enabled) {
        BaseTransientBottomBar.SnackbarBaseLayout.a(layout, enabled);
    }
}
