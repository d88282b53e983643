/*
 * Integer identifiers for notification drawables, held as constants. Seven are assigned inline;
 * the other five are blank finals set in the static initializer. The inline ones are compile-time
 * constants that javac copies into the classes that use them, while the block-assigned ones are
 * read from this class at run time.
 */
package unnamed;

public final class NotificationDrawables {

    public static final int notification_action_background = 2131165382;

    public static final int notification_bg;

    public static final int notification_bg_low;

    public static final int notification_bg_low_normal = 2131165385;

    public static final int notification_bg_low_pressed = 2131165386;

    public static final int notification_bg_normal = 2131165387;

    public static final int notification_bg_normal_pressed = 2131165388;

    public static final int notification_icon_background;

    public static final int notification_template_icon_bg;

    public static final int notification_template_icon_low_bg;

    public static final int notification_tile_bg = 2131165392;

    public static final int notify_panel_notification_icon_bg = 2131165393;

    static {
        // Each blank final must be assigned exactly once in this block, or the class does not
        // compile.
        notification_bg = 2131165383;
        notification_bg_low = 2131165384;
        notification_icon_background = 2131165389;
        notification_template_icon_bg = 2131165390;
        notification_template_icon_low_bg = 2131165391;
    }

}
