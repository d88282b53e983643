/*
 * Builds the built-in schemes; each call returns a new ThemeColors with its id, primary, status
 * bar and accent colours in that order. None of them sets a mode, so every one is a light scheme.
 * The default is the first, with id 0.
 */
package unnamed;

/**
 * The eight colour schemes offered in the drawer; the theme id is the position in that list.
 */
public class ThemeFactory {

    public static ThemeColors createDefault() {
        return first();
    }

    /**
     * Ids run from 0 to 7 in method order, and ThemeAdapter.setSelectedTheme finds a scheme by
     * this id.
     */
    public static ThemeColors first() {
        return new ThemeColors(0, 0xFFD32F2F, 0xFF9A0007, 0xFF1565C0);
    }

    public static ThemeColors second() {
        return new ThemeColors(1, 0xFF1976D2, 0xFF004BA0, 0xFFFF6F00);
    }

    public static ThemeColors third() {
        return new ThemeColors(2, 0xFF388E3C, 0xFF00600F, 0xFFD81B60);
    }

    public static ThemeColors fourth() {
        return new ThemeColors(3, 0xFF7B1FA2, 0xFF4A0072, 0xFF00897B);
    }

    public static ThemeColors fifth() {
        return new ThemeColors(4, 0xFFE64A19, 0xFFAC0800, 0xFF3949AB);
    }

    public static ThemeColors sixth() {
        return new ThemeColors(5, 0xFF00796B, 0xFF004C40, 0xFFF4511E);
    }

    public static ThemeColors seventh() {
        return new ThemeColors(6, 0xFF455A64, 0xFF1C313A, 0xFFFFA000);
    }

    public static ThemeColors eighth() {
        return new ThemeColors(7, 0xFF303F9F, 0xFF001970, 0xFFC2185B);
    }
}
