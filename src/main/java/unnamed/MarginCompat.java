package unnamed;

import android.os.Build;
import android.view.ViewGroup;

/**
 * Reads and writes relative margins, falling back to the left and right
 * margins on API levels prior to 17.
 */
public final class MarginCompat {

    /**
     * Returns the end margin, or the right margin before API 17.
     *
     * @param marginLayoutParams The layout parameters.
     * @return The margin in pixels.
     */
    public static int getMarginEnd(ViewGroup.MarginLayoutParams marginLayoutParams) {
        // Relative margins exist only from API 17; before that layout is always left-to-right, so
        // end is right.
        if (Build.VERSION.SDK_INT >= 17) {
            return marginLayoutParams.getMarginEnd();
        } else {
            return marginLayoutParams.rightMargin;
        }
    }

    /**
     * Returns the start margin, or the left margin before API 17.
     *
     * @param marginLayoutParams The layout parameters.
     * @return The margin in pixels.
     */
    public static int getMarginStart(ViewGroup.MarginLayoutParams marginLayoutParams) {
        // Below API 17 start always means left, since there is no right-to-left layout.
        if (Build.VERSION.SDK_INT >= 17) {
            return marginLayoutParams.getMarginStart();
        } else {
            return marginLayoutParams.leftMargin;
        }
    }

    /**
     * Sets the end margin, or the right margin before API 17.
     *
     * @param marginLayoutParams The layout parameters.
     * @param marginEnd The end margin size in pixels.
     */
    public static void setMarginEnd(ViewGroup.MarginLayoutParams marginLayoutParams, int marginEnd) {
        if (Build.VERSION.SDK_INT >= 17) {
            marginLayoutParams.setMarginEnd(marginEnd);
        } else {
            // Writes rightMargin directly; API 17 and up use setMarginEnd so right-to-left layouts
            // resolve end.
            marginLayoutParams.rightMargin = marginEnd;
        }
    }

}
