/*
 * Gives each drawable name a fixed int value as a public static final field, in one ascending
 * sequence made of runs one apart, split by gaps. Inline-initialized fields are compile-time
 * constants that javac copies into any class that reads them, so a changed value only reaches
 * those readers once they are recompiled. The eighteen blank finals, the bt_ic_google_pay,
 * bt_ic_paypal, bt_ic_sms_code pair, bt_ic_venmo and the bt_ic_vaulted_* fields, are assigned in
 * the static block at the end, so they are read at run time, force initialization of this class,
 * and cannot be switch case labels. Their values still fall into the same ascending order as their
 * neighbours.
 */
package app.res2;

/**
 * Final, with no state of its own; callers only read its static fields.
 */
public final class DrawableResources {
  /**
   * First run: each field from here to abc_spinner_textfield_background_material is one above the
   * last, 2131230872 up to 2131230934.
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
   * Gap of two, from 2131230934 to 2131230937, so values here are not contiguous across the whole
   * class and cannot be found by counting fields.
   */
  public static final int abc_switch_thumb_material = 2131230937;

  public static final int abc_switch_track_mtrl_alpha = 2131230938;

  public static final int abc_tab_indicator_material = 2131230939;

  public static final int abc_tab_indicator_mtrl_alpha = 2131230940;

  public static final int abc_text_cursor_material = 2131230941;

  /**
   * Gap again, from 2131230941 to 2131230945, three values skipped.
   */
  public static final int abc_textfield_activated_mtrl_alpha = 2131230945;

  public static final int abc_textfield_default_mtrl_alpha = 2131230946;

  public static final int abc_textfield_search_activated_mtrl_alpha = 2131230947;

  public static final int abc_textfield_search_default_mtrl_alpha = 2131230948;

  public static final int abc_textfield_search_material = 2131230949;

  public static final int abc_vector_test = 2131230950;

  /**
   * The two avd_* fields follow 2131230950 with a gap, at 2131230955 and 2131230956.
   */
  public static final int avd_hide_password = 2131230955;

  public static final int avd_show_password = 2131230956;

  /**
   * The bt_ic_* run starts at 2131231122, a jump of 166 from avd_show_password, and then goes one
   * apart through bt_ic_visa at 2131231159, mixing inline and blank-final fields.
   */
  public static final int bt_ic_amex = 2131231122;

  public static final int bt_ic_card = 2131231123;

  public static final int bt_ic_card_dark = 2131231124;

  public static final int bt_ic_cardholder_name = 2131231125;

  public static final int bt_ic_cardholder_name_dark = 2131231126;

  public static final int bt_ic_delete_forever = 2131231127;

  public static final int bt_ic_diners_club = 2131231128;

  public static final int bt_ic_discover = 2131231129;

  /**
   * Blank final assigned 2131231130 in the static block, between bt_ic_discover (2131231129) and
   * bt_ic_hiper (2131231131); without that assignment the class does not compile.
   */
  public static final int bt_ic_google_pay;

  public static final int bt_ic_hiper = 2131231131;

  public static final int bt_ic_hipercard = 2131231132;

  public static final int bt_ic_jcb = 2131231133;

  public static final int bt_ic_maestro = 2131231134;

  public static final int bt_ic_mastercard = 2131231135;

  public static final int bt_ic_mobile_number = 2131231136;

  public static final int bt_ic_mobile_number_dark = 2131231137;

  /**
   * Blank final assigned 2131231138 in the static block, filling the slot between
   * bt_ic_mobile_number_dark (2131231137) and bt_ic_postal_code (2131231139).
   */
  public static final int bt_ic_paypal;

  public static final int bt_ic_postal_code = 2131231139;

  public static final int bt_ic_postal_code_dark = 2131231140;

  /**
   * Blank final, with its dark variant below; the static block gives them 2131231141 and
   * 2131231142.
   */
  public static final int bt_ic_sms_code;

  public static final int bt_ic_sms_code_dark;

  public static final int bt_ic_unionpay = 2131231143;

  public static final int bt_ic_unknown = 2131231144;

  /**
   * Start of thirteen blank finals, amex through visa, given 2131231145 to 2131231157 in the
   * static block in the same order as declared here, one apart.
   */
  public static final int bt_ic_vaulted_amex;

  public static final int bt_ic_vaulted_diners_club;

  public static final int bt_ic_vaulted_discover;

  public static final int bt_ic_vaulted_hiper;

  public static final int bt_ic_vaulted_hipercard;

  public static final int bt_ic_vaulted_jcb;

  public static final int bt_ic_vaulted_maestro;

  public static final int bt_ic_vaulted_mastercard;

  public static final int bt_ic_vaulted_paypal;

  public static final int bt_ic_vaulted_unionpay;

  public static final int bt_ic_vaulted_unknown;

  public static final int bt_ic_vaulted_venmo;

  public static final int bt_ic_vaulted_visa;

  /**
   * Blank final assigned 2131231158; bt_ic_visa follows inline at 2131231159, which ends the
   * bt_ic_* run.
   */
  public static final int bt_ic_venmo;

  public static final int bt_ic_visa = 2131231159;

  /**
   * Four inline fields continue one apart, 2131231160 to 2131231163.
   */
  public static final int bt_list_view_divider = 2131231160;

  public static final int bt_payment_button_background = 2131231161;

  public static final int bt_payment_method_list_item_bg = 2131231162;

  public static final int bt_submit_button_background = 2131231163;

  /**
   * Two runs of four: 2131231175 to 2131231178, then 2131231180 to 2131231183, with 2131231179
   * unused here.
   */
  public static final int btn_checkbox_checked_mtrl = 2131231175;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231176;

  public static final int btn_checkbox_unchecked_mtrl = 2131231177;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231178;

  public static final int btn_radio_off_mtrl = 2131231180;

  public static final int btn_radio_off_to_on_mtrl_animation = 2131231181;

  public static final int btn_radio_on_mtrl = 2131231182;

  public static final int btn_radio_on_to_off_mtrl_animation = 2131231183;

  /**
   * card_network and color_cursor stand alone, at 2131231186 and 2131231204.
   */
  public static final int card_network = 2131231186;

  public static final int color_cursor = 2131231204;

  /**
   * Run of nineteen fields one apart, 2131231242 through
   * common_google_signin_btn_text_light_normal_background at 2131231260.
   */
  public static final int common_full_open_on_phone = 2131231242;

  public static final int common_google_signin_btn_icon_dark = 2131231243;

  public static final int common_google_signin_btn_icon_dark_focused = 2131231244;

  public static final int common_google_signin_btn_icon_dark_normal = 2131231245;

  public static final int common_google_signin_btn_icon_dark_normal_background = 2131231246;

  public static final int common_google_signin_btn_icon_disabled = 2131231247;

  public static final int common_google_signin_btn_icon_light = 2131231248;

  public static final int common_google_signin_btn_icon_light_focused = 2131231249;

  public static final int common_google_signin_btn_icon_light_normal = 2131231250;

  public static final int common_google_signin_btn_icon_light_normal_background = 2131231251;

  public static final int common_google_signin_btn_text_dark = 2131231252;

  public static final int common_google_signin_btn_text_dark_focused = 2131231253;

  public static final int common_google_signin_btn_text_dark_normal = 2131231254;

  public static final int common_google_signin_btn_text_dark_normal_background = 2131231255;

  public static final int common_google_signin_btn_text_disabled = 2131231256;

  public static final int common_google_signin_btn_text_light = 2131231257;

  public static final int common_google_signin_btn_text_light_focused = 2131231258;

  public static final int common_google_signin_btn_text_light_normal = 2131231259;

  public static final int common_google_signin_btn_text_light_normal_background = 2131231260;

  /**
   * Run of five, 2131231273 to 2131231277; edit_text_border follows alone at 2131231281.
   */
  public static final int design_fab_background = 2131231273;

  public static final int design_ic_visibility = 2131231274;

  public static final int design_ic_visibility_off = 2131231275;

  public static final int design_password_eye = 2131231276;

  public static final int design_snackbar_background = 2131231277;

  public static final int edit_text_border = 2131231281;

  /**
   * Pair at 2131231362 and 2131231363.
   */
  public static final int googleg_disabled_color_18 = 2131231362;

  public static final int googleg_standard_color_18 = 2131231363;

  /**
   * The ic_* fields from here are spread with irregular gaps, for example 2131231422, 2131231429,
   * 2131231451, 2131231634, so only the order, not the spacing, holds.
   */
  public static final int ic_check_circle = 2131231422;

  public static final int ic_checked_box = 2131231429;

  public static final int ic_clock_black_24dp = 2131231451;

  public static final int ic_keyboard_black_24dp = 2131231634;

  /**
   * Four ic_mtrl_* fields one apart, 2131231665 to 2131231668.
   */
  public static final int ic_mtrl_checked_circle = 2131231665;

  public static final int ic_mtrl_chip_checked_black = 2131231666;

  public static final int ic_mtrl_chip_checked_circle = 2131231667;

  public static final int ic_mtrl_chip_close_circle = 2131231668;

  public static final int ic_radio_button_unchecked = 2131231708;

  public static final int ic_uncheck_box = 2131231781;

  /**
   * Run of ten, 2131231845 to 2131231854.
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
   * minus starts a run of twenty-four one apart, 2131231865 through
   * notify_panel_notification_icon_bg at 2131231888.
   */
  public static final int minus = 2131231865;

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
   * The last five fields stand apart: 2131231900, 2131231944, 2131231946, 2131231947 and
   * 2131231952.
   */
  public static final int plus = 2131231900;

  public static final int test_custom_background = 2131231944;

  public static final int tooltip_frame_dark = 2131231946;

  public static final int tooltip_frame_light = 2131231947;

  public static final int warning = 2131231952;

  static {
    bt_ic_google_pay = 2131231130;
    bt_ic_paypal = 2131231138;
    bt_ic_sms_code = 2131231141;
    bt_ic_sms_code_dark = 2131231142;
    bt_ic_vaulted_amex = 2131231145;
    bt_ic_vaulted_diners_club = 2131231146;
    bt_ic_vaulted_discover = 2131231147;
    bt_ic_vaulted_hiper = 2131231148;
    bt_ic_vaulted_hipercard = 2131231149;
    bt_ic_vaulted_jcb = 2131231150;
    bt_ic_vaulted_maestro = 2131231151;
    bt_ic_vaulted_mastercard = 2131231152;
    bt_ic_vaulted_paypal = 2131231153;
    bt_ic_vaulted_unionpay = 2131231154;
    bt_ic_vaulted_unknown = 2131231155;
    bt_ic_vaulted_venmo = 2131231156;
    bt_ic_vaulted_visa = 2131231157;
    bt_ic_venmo = 2131231158;
  }
}
