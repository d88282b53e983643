/*
 * Builds the lookup table once, when the class is initialised, so callers can switch on fixed
 * numbers that do not depend on the enum's ordinals.
 */
package unnamed;

import android.support.constraint.solver.widgets.ConstraintAnchor;

/**
 * Maps each ConstraintAnchor.Type ordinal to 1 through 9 for use in switch statements. Slots for types
 * not listed stay 0.
 */
public class ConstraintSideSwitchMap {
    // Switch index for each anchor type, looked up by ordinal
    public static final int[] ANCHOR_TYPE_INDEX = new int[ConstraintAnchor.Type.values().length];

    static {
        // The array is sized from values(), so every ordinal fits. Each assignment has its own
        // try, so a constant absent from the enum at run time throws NoSuchFieldError for that
        // entry only; its slot stays 0 and the other entries are still filled. Example: if LEFT
        // has ordinal 0, ANCHOR_TYPE_INDEX[0] becomes 1 and a switch case 1 handles LEFT.
        try {
            ANCHOR_TYPE_INDEX[ConstraintAnchor.Type.LEFT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ANCHOR_TYPE_INDEX[ConstraintAnchor.Type.RIGHT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ANCHOR_TYPE_INDEX[ConstraintAnchor.Type.TOP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ANCHOR_TYPE_INDEX[ConstraintAnchor.Type.BOTTOM.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ANCHOR_TYPE_INDEX[ConstraintAnchor.Type.BASELINE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ANCHOR_TYPE_INDEX[ConstraintAnchor.Type.CENTER.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            ANCHOR_TYPE_INDEX[ConstraintAnchor.Type.CENTER_X.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            ANCHOR_TYPE_INDEX[ConstraintAnchor.Type.CENTER_Y.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            ANCHOR_TYPE_INDEX[ConstraintAnchor.Type.NONE.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
    }
}
