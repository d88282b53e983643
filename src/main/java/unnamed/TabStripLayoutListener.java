/*
 * One-shot global layout listener for a PagerSlidingTabStrip. After the strip has been laid out,
 * it removes itself, passes values computed from the strip's width and its first child's width to
 * the strip's static helpers, and resets the strip's padding.
 */
package unnamed;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;

import com.velrovan.poptube2.widget.PagerSlidingTabStrip;

public class TabStripLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final PagerSlidingTabStrip strip;

    public TabStripLayoutListener(PagerSlidingTabStrip strip) {
        this.strip = strip;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public final void removeListenerApi16() {
        strip.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    @SuppressWarnings("deprecation")
    public final void removeListenerLegacy() {
        strip.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        View child = PagerSlidingTabStrip.c(strip).getChildAt(0);

        // Removing itself first stops this work from running on every later layout;
        // removeOnGlobalLayoutListener exists only from API 16, so older versions use the
        // deprecated name.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            removeListenerLegacy();
        } else {
            removeListenerApi16();
        }

        if (PagerSlidingTabStrip.d(strip)) {
            int childWidth = child.getWidth();
            // Half the strip width minus half the first child's width: a 1080-pixel strip and a
            // 200-pixel child give 540 - 100 = 440.
            int tabCenterOffset = (strip.getWidth() / 2) - childWidth / 2;
            PagerSlidingTabStrip.c(strip, tabCenterOffset);
            PagerSlidingTabStrip.b(strip, tabCenterOffset);
        }

        strip.setPadding(PagerSlidingTabStrip.e(strip), strip.getPaddingTop(),
                PagerSlidingTabStrip.f(strip), strip.getPaddingBottom());

        // Set only while it is still 0, so any earlier value is kept; it is half the width minus
        // the value used as left padding above.
        if (PagerSlidingTabStrip.g(strip) == 0) {
            PagerSlidingTabStrip.d(strip, strip.getWidth() / 2 - PagerSlidingTabStrip.e(strip));
        }

        PagerSlidingTabStrip.e(strip, PagerSlidingTabStrip.i(strip).getCurrentItem());
        PagerSlidingTabStrip.a(strip, 0f);
        PagerSlidingTabStrip.a(strip, PagerSlidingTabStrip.h(strip), 0);
        PagerSlidingTabStrip.a(strip, PagerSlidingTabStrip.h(strip));
    }
}
