/*
 * Gives named int constants for a set of drawable entries, read by name as DrawableResources.name.
 * All values are distinct. The fields are not sorted by value: the btn_, design_ and later fields
 * carry lower values than the material_ fields above them. Every field except bg_white_sausage has
 * a constant initializer. That one is assigned in the static block, so callers read it at run time
 * instead of having its value copied into their own compiled code.
 */
package app.res;

/**
 * Final with no methods, so the fields are its only content. Code that needs a value looks it up
 * by field name, not by position in the list.
 */
public final class DrawableResources
{
    /**
     * The 79 fields from here through abc_vector_test hold the consecutive values 2131230872 to
     * 2131230950. For example, abc_btn_check_material (2131230875) plus 5 gives
     * abc_btn_radio_material_anim (2131230882)? No: 2131230875 plus 7 gives 2131230882, which is
     * abc_btn_radio_material_anim.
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
    public static final int abc_star_black_48dp = 2131230935;
    public static final int abc_star_half_black_48dp = 2131230936;
    public static final int abc_switch_thumb_material = 2131230937;
    public static final int abc_switch_track_mtrl_alpha = 2131230938;
    public static final int abc_tab_indicator_material = 2131230939;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230940;
    public static final int abc_text_cursor_material = 2131230941;
    public static final int abc_text_select_handle_left_mtrl = 2131230942;
    public static final int abc_text_select_handle_middle_mtrl = 2131230943;
    public static final int abc_text_select_handle_right_mtrl = 2131230944;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230945;
    public static final int abc_textfield_default_mtrl_alpha = 2131230946;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230947;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230948;
    public static final int abc_textfield_search_material = 2131230949;
    public static final int abc_vector_test = 2131230950;
    /**
     * Skips 2131230951 to 2131230954; no field here uses those values, and the pair resumes at
     * 2131230955 and 2131230956.
     */
    public static final int avd_hide_password = 2131230955;
    public static final int avd_show_password = 2131230956;
    /**
     * bg_top_corner and bg_white_sausage (2131231109, set in the static block) are not adjacent in
     * value, 20 apart.
     */
    public static final int bg_top_corner = 2131231089;
    /**
     * A blank final has no initializer here, so it is not a constant expression. Other classes
     * load it with a field read at run time, and it cannot serve as a switch case label or an
     * annotation value.
     */
    public static final int bg_white_sausage;
    /**
     * The ic_ fields have scattered values, not a consecutive run. ic_clock_black_24dp and
     * ic_close are the only adjacent pair, at 2131231451 and 2131231452.
     */
    public static final int ic_arrow_back_black_24dp = 2131231372;
    public static final int ic_clock_black_24dp = 2131231451;
    public static final int ic_close = 2131231452;
    public static final int ic_download = 2131231469;
    public static final int ic_keyboard_black_24dp = 2131231634;
    /**
     * These four fields are consecutive, from 2131231665 to 2131231668.
     */
    public static final int ic_mtrl_checked_circle = 2131231665;
    public static final int ic_mtrl_chip_checked_black = 2131231666;
    public static final int ic_mtrl_chip_checked_circle = 2131231667;
    public static final int ic_mtrl_chip_close_circle = 2131231668;
    /**
     * The ten material_ fields run consecutively from 2131231845 to 2131231854.
     */
    public static final int material_cursor_drawable = 2131231845;
    public static final int material_ic_calendar_black_24dp = 2131231846;
    public static final int material_ic_clear_black_24dp = 2131231847;
    public static final int material_ic_edit_black_24dp = 2131231848;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231849;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231850;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231851;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231852;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131231853;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131231854;
    /**
     * Values drop here from 2131231854 to 2131231175. Any code that assumed ascending values in
     * declaration order, such as a search over the fields in listed order, would go wrong from
     * this point on.
     */
    public static final int btn_checkbox_checked_mtrl = 2131231175;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231176;
    public static final int btn_checkbox_unchecked_mtrl = 2131231177;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231178;
    /**
     * The checkbox group ends at 2131231178 and the radio group starts at 2131231180, so
     * 2131231179 is skipped.
     */
    public static final int btn_radio_off_mtrl = 2131231180;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131231181;
    public static final int btn_radio_on_mtrl = 2131231182;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131231183;
    /**
     * The five design_ fields are consecutive, 2131231273 to 2131231277.
     */
    public static final int design_fab_background = 2131231273;
    public static final int design_ic_visibility = 2131231274;
    public static final int design_ic_visibility_off = 2131231275;
    public static final int design_password_eye = 2131231276;
    public static final int design_snackbar_background = 2131231277;
    /**
     * The 23 fields from here through notify_panel_notification_icon_bg take the consecutive
     * values 2131231866 to 2131231888.
     */
    public static final int mtrl_dialog_background = 2131231866;
    public static final int mtrl_dropdown_arrow = 2131231867;
    public static final int mtrl_ic_arrow_drop_down = 2131231868;
    public static final int mtrl_ic_arrow_drop_up = 2131231869;
    public static final int mtrl_ic_cancel = 2131231870;
    public static final int mtrl_ic_error = 2131231871;
    public static final int mtrl_navigation_bar_item_background = 2131231872;
    public static final int mtrl_popupmenu_background = 2131231873;
    public static final int mtrl_popupmenu_background_dark = 2131231874;
    public static final int mtrl_tabs_default_indicator = 2131231875;
    public static final int navigation_empty_icon = 2131231876;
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
     * The last four fields are consecutive, 2131231944 to 2131231947, and are the highest values
     * in the class.
     */
    public static final int test_custom_background = 2131231944;
    public static final int test_level_drawable = 2131231945;
    public static final int tooltip_frame_dark = 2131231946;
    public static final int tooltip_frame_light = 2131231947;

    static {
        // Runs once when the class is initialized. Because callers read this field at run time
        // rather than having its value copied at compile time, a change here reaches them without
        // recompiling them. The fields with constant initializers above need their callers
        // recompiled after a change.
        bg_white_sausage = 2131231109;
    }
}
