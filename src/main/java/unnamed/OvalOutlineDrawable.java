package unnamed;

import android.graphics.Outline;
import android.support.design.widget.CircularBorderDrawable;

/**
 * Provides an oval outline of its bounds.
 */
public class OvalOutlineDrawable extends CircularBorderDrawable {

    @Override
    public void getOutline(Outline out) {
        // Bounds are copied on every call, so the oval tracks the current size.
        copyBounds(bounds);
        out.setOval(bounds);
    }

}
