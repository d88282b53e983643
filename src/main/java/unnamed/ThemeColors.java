package unnamed;

/**
 * A colour scheme of the app, stored as JSON with Gson under "colorStore".
 */
public class ThemeColors {
    private int themeId;
    private int primaryColor;
    private int statusBarColor;
    private int accentColor;
    /**
     * 1 is a dark scheme, whose lists use white text; 0 (the default) is light.
     */
    private int mode;

    public ThemeColors(int themeId, int primaryColor, int statusBarColor, int accentColor) {
        this.themeId = themeId;
        this.primaryColor = primaryColor;
        this.statusBarColor = statusBarColor;
        this.accentColor = accentColor;
    }

    public int getThemeId() {
        return themeId;
    }

    public int getPrimaryColor() {
        return primaryColor;
    }

    public int getStatusBarColor() {
        return statusBarColor;
    }

    public int getAccentColor() {
        return accentColor;
    }

    public int getMode() {
        return mode;
    }
}
