package android.support.v7.appcompat;

public final class R
{
    /**
     * Constant fields, so callers compile these values in; edits need them recompiled.
     */
    public static final class color
    {
        public static final int abc_search_url_text_holo = 2131165410;
        public static final int abc_search_url_text_normal = 2131165184;
        public static final int abc_search_url_text_pressed = 2131165186;
        public static final int abc_search_url_text_selected = 2131165185;
    }

    /**
     * Fields with initializers are compile-time constants inlined into callers. The rest are blank
     * finals read at runtime once this class initializes, so they cannot serve as switch case labels.
     */
    public static final class layout
    {
        public static final int abc_action_bar_decor;
        public static final int abc_action_bar_decor_include = 2130903041;
        public static final int abc_action_bar_decor_overlay;
        public static final int abc_action_bar_home;
        public static final int abc_action_bar_tab;
        public static final int abc_action_bar_tabbar;
        public static final int abc_action_bar_title_item;
        public static final int abc_action_bar_view_list_nav_layout;
        public static final int abc_action_menu_item_layout;
        public static final int abc_action_menu_layout;
        public static final int abc_action_mode_bar = 2130903050;
        public static final int abc_action_mode_close_item;
        public static final int abc_activity_chooser_view;
        public static final int abc_activity_chooser_view_include = 2130903053;
        public static final int abc_activity_chooser_view_list_item;
        public static final int abc_expanded_menu_layout;
        public static final int abc_list_menu_item_checkbox;
        public static final int abc_list_menu_item_icon;
        public static final int abc_list_menu_item_layout;
        public static final int abc_list_menu_item_radio;
        public static final int abc_popup_menu_item_layout;
        public static final int abc_search_dropdown_item_icons_2line;
        public static final int abc_search_view;
        public static final int abc_simple_decor;
        /**
         * Sits outside the consecutive run above but still differs from every other value here.
         */
        public static final int support_simple_spinner_dropdown_item = 2130903142;

        static {
            // Each blank final must be assigned exactly once here, and order does not matter. Values
            // 2130903040 to 2130903063 run consecutively across this class, one per field, so none
            // repeat.
            abc_action_bar_decor = 2130903040;
            abc_action_bar_home = 2130903043;
            abc_action_bar_decor_overlay = 2130903042;
            abc_list_menu_item_layout = 2130903058;
            abc_expanded_menu_layout = 2130903055;
            abc_list_menu_item_icon = 2130903057;
            abc_list_menu_item_radio = 2130903059;
            abc_popup_menu_item_layout = 2130903060;
            abc_list_menu_item_checkbox = 2130903056;
            abc_action_menu_layout = 2130903049;
            abc_action_menu_item_layout = 2130903048;
            abc_simple_decor = 2130903063;
            abc_action_bar_title_item = 2130903046;
            abc_action_bar_tab = 2130903044;
            abc_action_bar_tabbar = 2130903045;
            abc_action_bar_view_list_nav_layout = 2130903047;
            abc_search_dropdown_item_icons_2line = 2130903061;
            abc_action_mode_close_item = 2130903051;
            abc_activity_chooser_view = 2130903052;
            abc_activity_chooser_view_list_item = 2130903054;
            abc_search_view = 2130903062;
        }
    }
}
