/*
 * Holds an integer resource id constant for a notification overflow string.
 */
package unnamed;

public final class StatusBarStrings {
    public static final int status_bar_notification_info_overflow = 0x7f0f0052;
}
