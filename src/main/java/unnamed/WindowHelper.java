package unnamed;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

/**
 * Keeps the floating player's view in the window manager and remembers whether it is attached.
 */
public class WindowHelper {
    public final WindowManager windowManager;
    public boolean showing;

    public WindowHelper(Context context) {
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    /**
     * Adds the view the first time and only updates its layout while it is attached.
     */
    public void attachView(View view, WindowManager.LayoutParams params) {
        if (showing) {
            windowManager.updateViewLayout(view, params);
        } else {
            windowManager.addView(view, params);
            showing = true;
        }
    }

    /**
     * Removes the view while it is attached. The showing flag is left to setShowing.
     */
    public void detachView(View view) {
        if (showing) {
            windowManager.removeView(view);
        }
    }

    public void setShowing(boolean showing) {
        this.showing = showing;
    }
}
