/*
 * Maps names to int ids as public static final fields, with values rising in declaration order and
 * gaps between name groups. Most fields are constant expressions, which callers' compiled code
 * copies in directly. The eight fields declared without a value are set by the static initializer
 * at the end. Callers therefore read those eight from the field at run time, and the first such
 * read triggers initialization of the class.
 */
package app.resources3;

/**
 * Being final, the class cannot be subclassed, and its fields are static. The ids are therefore
 * reached through the class name, as in DrawableResources.abc_btn_check_material.
 */
public final class DrawableResources {
    /**
     * From here through abc_spinner_textfield_background_material the values run without a break,
     * one per field: 2131230872 plus 62 gives 2131230934 for the 63rd entry.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230872;
    public static final int abc_action_bar_item_background_material = 2131230873;
    public static final int abc_btn_borderless_material = 2131230874;
    public static final int abc_btn_check_material = 2131230875;
    public static final int abc_btn_check_material_anim = 2131230876;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230877;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230878;
    public static final int abc_btn_colored_material = 2131230879;
    public static final int abc_btn_default_mtrl_shape = 2131230880;
    public static final int abc_btn_radio_material = 2131230881;
    public static final int abc_btn_radio_material_anim = 2131230882;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230883;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230884;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230885;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230886;
    public static final int abc_cab_background_internal_bg = 2131230887;
    public static final int abc_cab_background_top_material = 2131230888;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230889;
    public static final int abc_control_background_material = 2131230890;
    public static final int abc_dialog_material_background = 2131230891;
    public static final int abc_edit_text_material = 2131230892;
    public static final int abc_ic_ab_back_material = 2131230893;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230894;
    public static final int abc_ic_clear_material = 2131230895;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230896;
    public static final int abc_ic_go_search_api_material = 2131230897;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230898;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230899;
    public static final int abc_ic_menu_overflow_material = 2131230900;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230901;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230902;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230903;
    public static final int abc_ic_search_api_material = 2131230904;
    public static final int abc_ic_voice_search_api_material = 2131230905;
    public static final int abc_item_background_holo_dark = 2131230906;
    public static final int abc_item_background_holo_light = 2131230907;
    public static final int abc_list_divider_material = 2131230908;
    public static final int abc_list_divider_mtrl_alpha = 2131230909;
    public static final int abc_list_focused_holo = 2131230910;
    public static final int abc_list_longpressed_holo = 2131230911;
    public static final int abc_list_pressed_holo_dark = 2131230912;
    public static final int abc_list_pressed_holo_light = 2131230913;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230914;
    public static final int abc_list_selector_background_transition_holo_light = 2131230915;
    public static final int abc_list_selector_disabled_holo_dark = 2131230916;
    public static final int abc_list_selector_disabled_holo_light = 2131230917;
    public static final int abc_list_selector_holo_dark = 2131230918;
    public static final int abc_list_selector_holo_light = 2131230919;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230920;
    public static final int abc_popup_background_mtrl_mult = 2131230921;
    public static final int abc_ratingbar_indicator_material = 2131230922;
    public static final int abc_ratingbar_material = 2131230923;
    public static final int abc_ratingbar_small_material = 2131230924;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230925;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230926;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230927;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230928;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230929;
    public static final int abc_seekbar_thumb_material = 2131230930;
    public static final int abc_seekbar_tick_mark_material = 2131230931;
    public static final int abc_seekbar_track_material = 2131230932;
    public static final int abc_spinner_mtrl_am_alpha = 2131230933;
    public static final int abc_spinner_textfield_background_material = 2131230934;
    /**
     * The sequence skips 2131230935 and 2131230936, which no field in this class holds. The ids
     * cannot be treated as one unbroken range.
     */
    public static final int abc_switch_thumb_material = 2131230937;
    public static final int abc_switch_track_mtrl_alpha = 2131230938;
    public static final int abc_tab_indicator_material = 2131230939;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230940;
    public static final int abc_text_cursor_material = 2131230941;
    /**
     * Another skip, over 2131230942 through 2131230944, comes before the abc_textfield entries.
     */
    public static final int abc_textfield_activated_mtrl_alpha = 2131230945;
    public static final int abc_textfield_default_mtrl_alpha = 2131230946;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230947;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230948;
    public static final int abc_textfield_search_material = 2131230949;
    public static final int abc_vector_test = 2131230950;
    /**
     * After abc_vector_test at 2131230950 the next value is 2131230955, so 2131230951 to
     * 2131230954 have no name here.
     */
    public static final int avd_hide_password = 2131230955;
    public static final int avd_show_password = 2131230956;
    /**
     * The btn_ group starts at 2131231175, far above avd_show_password at 2131230956.
     */
    public static final int btn_checkbox_checked_mtrl = 2131231175;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231176;
    public static final int btn_checkbox_unchecked_mtrl = 2131231177;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231178;
    /**
     * 2131231179 is skipped between the checkbox and radio groups.
     */
    public static final int btn_radio_off_mtrl = 2131231180;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131231181;
    public static final int btn_radio_on_mtrl = 2131231182;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131231183;
    public static final int design_fab_background = 2131231273;
    public static final int design_ic_visibility = 2131231274;
    public static final int design_ic_visibility_off = 2131231275;
    /**
     * A blank final: it has no initializer here and gets 2131231276 in the static block, the value
     * between its two neighbours. Callers read it from the field rather than inlining it.
     */
    public static final int design_password_eye;
    public static final int design_snackbar_background = 2131231277;
    /**
     * Neighbouring fields can be far apart in value: 2131231451 here, then 2131231634 on the next
     * line.
     */
    public static final int ic_clock_black_24dp = 2131231451;
    public static final int ic_keyboard_black_24dp = 2131231634;
    public static final int ic_mtrl_checked_circle = 2131231665;
    public static final int ic_mtrl_chip_checked_black = 2131231666;
    public static final int ic_mtrl_chip_checked_circle = 2131231667;
    public static final int ic_mtrl_chip_close_circle = 2131231668;
    public static final int material_cursor_drawable = 2131231845;
    /**
     * Declared between constants holding 2131231845 and 2131231847. The static block gives it
     * 2131231846, which keeps the ascending order even though it is assigned later in the source.
     */
    public static final int material_ic_calendar_black_24dp;
    public static final int material_ic_clear_black_24dp = 2131231847;
    public static final int material_ic_edit_black_24dp;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231849;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231850;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231851;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231852;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131231853;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131231854;
    public static final int mtrl_dialog_background = 2131231866;
    /**
     * This stretch mixes constants and blank finals one after another. Only an initializer on the
     * declaration makes a field a constant expression. Moving a value into or out of the static
     * block therefore changes how every caller compiles against it.
     */
    public static final int mtrl_dropdown_arrow;
    public static final int mtrl_ic_arrow_drop_down;
    public static final int mtrl_ic_arrow_drop_up = 2131231869;
    public static final int mtrl_ic_cancel;
    public static final int mtrl_ic_error = 2131231871;
    /**
     * This field and the other blank finals are not constant variables, so Java rejects them as
     * switch case labels or annotation values. The constant-initialized fields are accepted in
     * those places.
     */
    public static final int mtrl_navigation_bar_item_background;
    public static final int mtrl_popupmenu_background = 2131231873;
    public static final int mtrl_popupmenu_background_dark = 2131231874;
    public static final int mtrl_tabs_default_indicator = 2131231875;
    public static final int navigation_empty_icon;
    /**
     * The notification entries from 2131231877 to 2131231888 run without a break, twelve fields in
     * all.
     */
    public static final int notification_action_background = 2131231877;
    public static final int notification_bg = 2131231878;
    public static final int notification_bg_low = 2131231879;
    public static final int notification_bg_low_normal = 2131231880;
    public static final int notification_bg_low_pressed = 2131231881;
    public static final int notification_bg_normal = 2131231882;
    public static final int notification_bg_normal_pressed = 2131231883;
    public static final int notification_icon_background = 2131231884;
    public static final int notification_template_icon_bg = 2131231885;
    public static final int notification_template_icon_low_bg = 2131231886;
    public static final int notification_tile_bg = 2131231887;
    public static final int notify_panel_notification_icon_bg = 2131231888;
    /**
     * The last three values skip 2131231945 and end at 2131231947, the largest id in the class.
     */
    public static final int test_custom_background = 2131231944;
    public static final int tooltip_frame_dark = 2131231946;
    public static final int tooltip_frame_light = 2131231947;

    // Assigned here so these ids are not compile-time constants.
    static {
        // Java requires every blank final above to be definitely assigned exactly once in this
        // block; leaving one out or assigning one twice is a compile error. These assignments run
        // when the class is first initialized.
        design_password_eye = 2131231276;
        material_ic_calendar_black_24dp = 2131231846;
        material_ic_edit_black_24dp = 2131231848;
        mtrl_dropdown_arrow = 2131231867;
        mtrl_ic_arrow_drop_down = 2131231868;
        mtrl_ic_cancel = 2131231870;
        mtrl_navigation_bar_item_background = 2131231872;
        navigation_empty_icon = 2131231876;
    }
}
