/*
 * Refreshes a Chip when an asynchronously loaded font arrives, by setting its text again and
 * requesting a new layout and redraw; failed retrievals are ignored.
 */
package unnamed;

import android.graphics.Typeface;
import android.support.design.chip.Chip;
import android.support.v4.content.res.ResourcesCompat;

public class ChipFontCallback extends ResourcesCompat.FontCallback {
    public final Chip chip;

    public ChipFontCallback(Chip chip) {
        this.chip = chip;
    }

    @Override
    public void onFontRetrieved(Typeface typeface) {
        // The retrieved typeface argument itself is not used here; only the chip's current text is
        // set again.
        chip.setText(chip.getText());
        chip.requestLayout();
        chip.invalidate();
    }

    @Override
    public void onFontRetrievalFailed(int reason) {}
}
