/*
 * Holds named int id constants for lookups and tag keys, such as transition_transform and
 * parent_matrix, which TransformAnimatorListener uses as view tag keys. Most fields are
 * compile-time constants with inline initializers. Thirteen are blank finals that get their values
 * in the static block at the end. The class has only these fields and no methods.
 */
package unnamed;

/**
 * View.setTag(int, Object) throws IllegalArgumentException for keys that are not application
 * resource ids, so changing a value used as a tag key can break every setTag call that uses it.
 */
public final class ViewIds {
    /**
     * A compile-time constant: javac copies the value into each class that reads it, so after
     * changing a value here, those classes must be recompiled or they keep the old number.
     */
    public static final int action_bar = 0x7f080008;
    public static final int action_bar_activity_content = 0x7f080009;
    public static final int action_bar_container = 0x7f08000a;
    public static final int action_bar_root = 0x7f08000b;
    public static final int action_bar_spinner = 0x7f08000c;
    public static final int action_bar_subtitle = 0x7f08000d;
    public static final int action_bar_title = 0x7f08000e;
    public static final int action_container = 0x7f08000f;
    public static final int action_context_bar = 0x7f080010;
    public static final int action_divider = 0x7f080011;
    public static final int action_image = 0x7f080012;
    public static final int action_menu_divider = 0x7f080014;
    public static final int action_menu_presenter = 0x7f080015;
    public static final int action_mode_bar = 0x7f080016;
    public static final int action_mode_bar_stub = 0x7f080017;
    public static final int action_mode_close_button = 0x7f080018;
    public static final int action_text = 0x7f08001a;
    public static final int actions = 0x7f08001b;
    public static final int activity_chooser_view_content = 0x7f08001c;
    public static final int add = 0x7f08001e;
    public static final int alertTitle = 0x7f08001f;
    public static final int async = 0x7f080023;
    public static final int auto = 0x7f080024;
    public static final int blocking = 0x7f080028;
    public static final int bottom = 0x7f08002b;
    public static final int buttonPanel = 0x7f08004e;
    public static final int center = 0x7f080051;
    public static final int checkbox = 0x7f080055;
    public static final int chronometer = 0x7f080056;
    public static final int container = 0x7f08005c;
    public static final int content = 0x7f080063;
    public static final int contentPanel = 0x7f080064;
    public static final int coordinator = 0x7f080065;
    public static final int custom = 0x7f080067;
    public static final int customPanel = 0x7f080068;
    public static final int decor_content_parent = 0x7f080069;
    public static final int default_activity_button = 0x7f08006a;
    public static final int design_bottom_sheet = 0x7f08006b;
    public static final int design_menu_item_action_area = 0x7f08006c;
    /**
     * A blank final assigned in the static block, so it is not a compile-time constant. Other
     * classes read it at run time, and it cannot serve as a switch case label.
     */
    public static final int design_menu_item_action_area_stub;
    /**
     * Also assigned in the static block, with the same run-time behaviour as
     * design_menu_item_action_area_stub.
     */
    public static final int design_menu_item_text;
    public static final int design_navigation_view = 0x7f08006f;
    public static final int edit_query = 0x7f080076;
    public static final int end = 0x7f080078;
    public static final int expand_activities_button = 0x7f08007d;
    public static final int expanded_menu = 0x7f08007e;
    public static final int fill = 0x7f08007f;
    public static final int filled = 0x7f080082;
    public static final int fixed = 0x7f080083;
    public static final int forever = 0x7f080085;
    public static final int ghost_view = 0x7f080087;
    public static final int group_divider = 0x7f080089;
    public static final int home = 0x7f08008b;
    /**
     * Assigned in the static block, so it is read at run time rather than inlined.
     */
    public static final int icon;
    public static final int icon_group = 0x7f080091;
    public static final int image = 0x7f080093;
    public static final int info = 0x7f08009e;
    public static final int italic = 0x7f0800a0;
    public static final int item_touch_helper_previous_elevation = 0x7f0800a1;
    public static final int labeled = 0x7f0800a2;
    /**
     * Assigned in the static block; reading it from another class first triggers initialization of
     * ViewIds.
     */
    public static final int largeLabel;
    public static final int left = 0x7f0800ac;
    public static final int line1 = 0x7f0800af;
    public static final int line3 = 0x7f0800b0;
    public static final int listMode = 0x7f0800b1;
    public static final int list_item = 0x7f0800b2;
    public static final int masked = 0x7f0800b9;
    public static final int message = 0x7f0800c2;
    public static final int mini = 0x7f0800c4;
    /**
     * This field and the next are both assigned in the static block.
     */
    public static final int mtrl_child_content_container;
    public static final int mtrl_internal_children_alpha_tag;
    public static final int multiply = 0x7f0800c7;
    public static final int navigation_header_container = 0x7f0800c9;
    public static final int none = 0x7f0800cb;
    public static final int normal = 0x7f0800cc;
    public static final int notification_background = 0x7f0800cd;
    public static final int notification_main_column = 0x7f0800ce;
    public static final int notification_main_column_container = 0x7f0800cf;
    public static final int outline = 0x7f0800d0;
    public static final int parallax = 0x7f0800d2;
    public static final int parentPanel = 0x7f0800d4;
    /**
     * Tag key that TransformAnimatorListener clears on the target when the transform tag is
     * dropped; it differs from transition_transform, because equal keys on one view would
     * overwrite each other.
     */
    public static final int parent_matrix = 0x7f0800d5;
    public static final int pin = 0x7f0800d7;
    public static final int progress_circular = 0x7f0800db;
    public static final int progress_horizontal = 0x7f0800dc;
    public static final int radio = 0x7f0800e2;
    public static final int right = 0x7f0800f1;
    public static final int right_icon = 0x7f0800f2;
    public static final int right_side = 0x7f0800f3;
    public static final int save_image_matrix = 0x7f0800f5;
    public static final int save_non_transition_alpha = 0x7f0800f6;
    public static final int save_scale_type = 0x7f0800f7;
    public static final int screen = 0x7f0800f8;
    public static final int scrollIndicatorDown = 0x7f0800fa;
    public static final int scrollIndicatorUp = 0x7f0800fb;
    public static final int scrollView = 0x7f0800fc;
    public static final int scrollable = 0x7f0800fd;
    public static final int search_badge = 0x7f0800fe;
    public static final int search_bar = 0x7f0800ff;
    public static final int search_button = 0x7f080103;
    public static final int search_close_btn = 0x7f080104;
    public static final int search_edit_frame = 0x7f080105;
    public static final int search_go_btn = 0x7f080106;
    public static final int search_mag_icon = 0x7f080108;
    public static final int search_plate = 0x7f080109;
    public static final int search_src_text = 0x7f08010b;
    public static final int search_voice_btn = 0x7f08010d;
    public static final int select_dialog_listview = 0x7f080111;
    public static final int selected = 0x7f080112;
    public static final int shortcut = 0x7f080113;
    /**
     * This field and the two snackbar fields below are all assigned in the static block.
     */
    public static final int smallLabel;
    public static final int snackbar_action;
    public static final int snackbar_text;
    public static final int spacer = 0x7f08011c;
    public static final int split_action_bar = 0x7f08011d;
    public static final int src_atop = 0x7f080120;
    public static final int src_in = 0x7f080121;
    public static final int src_over = 0x7f080122;
    public static final int start = 0x7f080124;
    public static final int stretch = 0x7f080126;
    public static final int submenuarrow = 0x7f080127;
    public static final int submit_area = 0x7f080128;
    public static final int tabMode = 0x7f08012e;
    public static final int tag_transition_group = 0x7f080132;
    public static final int tag_unhandled_key_event_manager = 0x7f080133;
    public static final int tag_unhandled_key_listeners = 0x7f080134;
    public static final int text = 0x7f080135;
    public static final int text2 = 0x7f080136;
    public static final int textSpacerNoButtons = 0x7f080137;
    public static final int textSpacerNoTitle = 0x7f080138;
    /**
     * These three text input fields are assigned in the static block.
     */
    public static final int textinput_counter;
    public static final int textinput_error;
    public static final int textinput_helper_text;
    public static final int text_input_password_toggle = 0x7f08013a;
    public static final int time = 0x7f08013e;
    public static final int title = 0x7f08013f;
    public static final int titleDividerNoCustom = 0x7f080140;
    public static final int title_template = 0x7f080141;
    public static final int top = 0x7f080143;
    public static final int topPanel = 0x7f080144;
    public static final int touch_outside = 0x7f080145;
    public static final int transition_current_scene = 0x7f080146;
    public static final int transition_layout_save = 0x7f080147;
    public static final int transition_position = 0x7f080148;
    public static final int transition_scene_layoutid_cache = 0x7f080149;
    /**
     * Tag key under which TransformAnimatorListener stores its shared currentMatrix on the target
     * view, and which it sets to null at the end when the start matrix is not kept.
     */
    public static final int transition_transform = 0x7f08014a;
    public static final int uniform = 0x7f080175;
    public static final int unlabeled = 0x7f080176;
    public static final int up = 0x7f080177;
    /**
     * The last blank final; its value is set at the end of the static block.
     */
    public static final int view_offset_helper;
    public static final int visible = 0x7f08018f;
    public static final int wrap_content = 0x7f080193;

    static {
        // Runs once, at class initialization. Each blank final above must be assigned exactly once
        // in this block or the class does not compile.
        design_menu_item_action_area_stub = 0x7f08006d;
        design_menu_item_text = 0x7f08006e;
        icon = 0x7f080090;
        largeLabel = 0x7f0800a3;
        mtrl_child_content_container = 0x7f0800c5;
        mtrl_internal_children_alpha_tag = 0x7f0800c6;
        // These assignments happen only during class initialization, so code that reads the fields
        // always sees the values set here.
        smallLabel = 0x7f080117;
        snackbar_action = 0x7f080118;
        snackbar_text = 0x7f080119;
        textinput_counter = 0x7f08013b;
        textinput_error = 0x7f08013c;
        textinput_helper_text = 0x7f08013d;
        // This is the final assignment; every other constant in the class already has its value
        // from its declaration.
        view_offset_helper = 0x7f080185;
    }
}
