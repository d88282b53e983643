package unnamed;

/**
 * Maps each WidgetAnchor.Type ordinal to 1 through 9 for use in switch statements. Slots for types
 * not listed stay 0.
 */
public class ConstraintSideSwitchMap {
    // Switch index for each anchor type, looked up by ordinal
    public static final int[] ANCHOR_TYPE_INDEX = new int[WidgetAnchor.Type.values().length];

    static {
        try {
            ANCHOR_TYPE_INDEX[WidgetAnchor.Type.LEFT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ANCHOR_TYPE_INDEX[WidgetAnchor.Type.RIGHT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ANCHOR_TYPE_INDEX[WidgetAnchor.Type.TOP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ANCHOR_TYPE_INDEX[WidgetAnchor.Type.BOTTOM.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ANCHOR_TYPE_INDEX[WidgetAnchor.Type.BASELINE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ANCHOR_TYPE_INDEX[WidgetAnchor.Type.CENTER.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            ANCHOR_TYPE_INDEX[WidgetAnchor.Type.CENTER_X.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            ANCHOR_TYPE_INDEX[WidgetAnchor.Type.CENTER_Y.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            ANCHOR_TYPE_INDEX[WidgetAnchor.Type.NONE.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
    }
}
