package unnamed;

import java.util.Locale;

/**
 * Converts between "h:mm:ss" text and seconds, and formats the counts of the video info panel.
 */
public class DurationFormatter {

    // "01:02:03" gives 3723 and "04:05" gives 245.
    public static int toSeconds(String time) {
        int seconds = 0;
        for (String part : time.split(":")) {
            seconds = seconds * 60 + Integer.parseInt(part.trim());
        }
        return seconds;
    }

    // 245 gives "4:05" and 3723 gives "1:02:03".
    public static String formatDuration(int seconds) {
        int h = seconds / 3600;
        int m = seconds % 3600 / 60;
        int s = seconds % 60;
        return h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, s) : String.format(Locale.US, "%d:%02d", m, s);
    }

    // A duration in seconds, as the list rows show it.
    public static String format(int seconds) {
        return formatDuration(seconds);
    }

    // A count with grouping, e.g. 1234567 gives "1,234,567".
    public static String format(long count) {
        return String.format(Locale.US, "%,d", count);
    }
}
