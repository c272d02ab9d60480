/*
 * Holds int constants for dimension resources, one public static final field per name, with no
 * methods and no state that changes after class initialization. Most fields take literal values
 * and are therefore compile-time constants, which javac copies into each class that reads them.
 * Four fields get their values in the static block, and the last group copies fields of R.dimen.
 * Static initialization runs in textual order, so the static block runs before those R.dimen
 * copies are made; the literal constants need no initialization code at all.
 */
package app.resources2;

/**
 * Callers read these fields statically, for example DimenIds.abc_switch_padding, and because the
 * class is final no subclass can declare fields that hide them.
 */
public final class DimenIds {

    /**
     * This literal field is a constant variable, so a class that reads
     * abc_action_bar_content_inset_material gets 2131165203 compiled into its own bytecode; a
     * change to the value here reaches that class only after it is recompiled as well.
     */
    public static final int abc_action_bar_content_inset_material = 2131165203;
    /**
     * From 2131165203 here through 2131165261 at abc_select_dialog_padding_start_material, each
     * field's value is one more than the field before it: fifty-nine fields in one unbroken range,
     * with the blank lines between groups not breaking the count.
     */
    public static final int abc_action_bar_content_inset_with_nav = 2131165204;
    public static final int abc_action_bar_default_height_material = 2131165205;
    public static final int abc_action_bar_default_padding_end_material = 2131165206;
    public static final int abc_action_bar_default_padding_start_material = 2131165207;
    public static final int abc_action_bar_elevation_material = 2131165208;
    public static final int abc_action_bar_icon_vertical_padding_material = 2131165209;
    public static final int abc_action_bar_overflow_padding_end_material = 2131165210;
    public static final int abc_action_bar_overflow_padding_start_material = 2131165211;
    public static final int abc_action_bar_stacked_max_height = 2131165212;
    public static final int abc_action_bar_stacked_tab_max_width = 2131165213;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131165214;
    public static final int abc_action_bar_subtitle_top_margin_material = 2131165215;
    public static final int abc_action_button_min_height_material = 2131165216;
    public static final int abc_action_button_min_width_material = 2131165217;
    public static final int abc_action_button_min_width_overflow_material = 2131165218;
    public static final int abc_alert_dialog_button_bar_height = 2131165219;
    public static final int abc_alert_dialog_button_dimen = 2131165220;
    public static final int abc_button_inset_horizontal_material = 2131165221;
    public static final int abc_button_inset_vertical_material = 2131165222;
    public static final int abc_button_padding_horizontal_material = 2131165223;
    public static final int abc_button_padding_vertical_material = 2131165224;
    public static final int abc_cascading_menus_min_smallest_width = 2131165225;

    /**
     * The mixed-case name is kept exactly as written, since code that uses this field must spell
     * it the same way; the value still follows the sequence, 2131165225 then 2131165226.
     */
    public static final int abc_config_prefDialogWidth = 2131165226;

    public static final int abc_control_corner_material = 2131165227;
    public static final int abc_control_inset_material = 2131165228;
    public static final int abc_control_padding_material = 2131165229;

    public static final int abc_dialog_corner_radius_material = 2131165230;

    public static final int abc_dialog_fixed_height_major = 2131165231;
    public static final int abc_dialog_fixed_height_minor = 2131165232;
    public static final int abc_dialog_fixed_width_major = 2131165233;
    public static final int abc_dialog_fixed_width_minor = 2131165234;
    public static final int abc_dialog_list_padding_bottom_no_buttons = 2131165235;
    public static final int abc_dialog_list_padding_top_no_title = 2131165236;
    public static final int abc_dialog_min_width_major = 2131165237;
    public static final int abc_dialog_min_width_minor = 2131165238;
    public static final int abc_dialog_padding_material = 2131165239;
    public static final int abc_dialog_padding_top_material = 2131165240;
    public static final int abc_dialog_title_divider_material = 2131165241;
    public static final int abc_disabled_alpha_material_dark = 2131165242;
    public static final int abc_disabled_alpha_material_light = 2131165243;
    public static final int abc_dropdownitem_icon_width = 2131165244;
    public static final int abc_dropdownitem_text_padding_left = 2131165245;
    public static final int abc_dropdownitem_text_padding_right = 2131165246;
    public static final int abc_edit_text_inset_bottom_material = 2131165247;
    public static final int abc_edit_text_inset_horizontal_material = 2131165248;
    public static final int abc_edit_text_inset_top_material = 2131165249;
    public static final int abc_floating_window_z = 2131165250;
    public static final int abc_list_item_height_large_material = 2131165251;
    public static final int abc_list_item_height_material = 2131165252;
    public static final int abc_list_item_height_small_material = 2131165253;
    public static final int abc_list_item_padding_horizontal_material = 2131165254;
    public static final int abc_panel_menu_list_width = 2131165255;
    public static final int abc_progress_bar_height_material = 2131165256;
    public static final int abc_search_view_preferred_height = 2131165257;
    public static final int abc_search_view_preferred_width = 2131165258;
    public static final int abc_seekbar_track_background_height_material = 2131165259;
    public static final int abc_seekbar_track_progress_height_material = 2131165260;
    public static final int abc_select_dialog_padding_start_material = 2131165261;

    /**
     * Literal values ascend in declaration order across the whole class, but neighbours may differ
     * by more than one, as 2131165261 to 2131165265 here; no two literal values in the class are
     * equal.
     */
    public static final int abc_switch_padding = 2131165265;
    /**
     * From here to action_bar_size the run is unbroken again, 2131165266 through 2131165284,
     * nineteen fields.
     */
    public static final int abc_text_size_body_1_material = 2131165266;
    public static final int abc_text_size_body_2_material = 2131165267;
    public static final int abc_text_size_button_material = 2131165268;
    public static final int abc_text_size_caption_material = 2131165269;
    public static final int abc_text_size_display_1_material = 2131165270;
    public static final int abc_text_size_display_2_material = 2131165271;
    public static final int abc_text_size_display_3_material = 2131165272;
    public static final int abc_text_size_display_4_material = 2131165273;
    public static final int abc_text_size_headline_material = 2131165274;
    public static final int abc_text_size_large_material = 2131165275;
    public static final int abc_text_size_medium_material = 2131165276;
    public static final int abc_text_size_menu_header_material = 2131165277;
    public static final int abc_text_size_menu_material = 2131165278;
    public static final int abc_text_size_small_material = 2131165279;
    public static final int abc_text_size_subhead_material = 2131165280;
    public static final int abc_text_size_subtitle_material_toolbar = 2131165281;
    public static final int abc_text_size_title_material = 2131165282;
    public static final int abc_text_size_title_material_toolbar = 2131165283;
    public static final int action_bar_size = 2131165284;
    public static final int appcompat_dialog_background_inset = 2131165288;
    /**
     * Blank final: declared without a value and assigned exactly once in the static block; the
     * compiler rejects the class if the block leaves it unassigned or assigns it twice. Because it
     * is not a constant variable, it cannot be a switch case label, readers get its value at run
     * time instead of an inlined copy, and the first read makes the JVM initialize DimenIds.
     */
    public static final int belvedere_bottom_sheet_elevation;
    /**
     * Literal fields and static-block fields alternate in this group, and together they fill
     * 2131165293 through 2131165299 without a gap: 293, 295, 297 and 299 come from the block, 294,
     * 296 and 298 from literals.
     */
    public static final int belvedere_bottom_sheet_height = 2131165294;
    /**
     * Another blank final; its value, 2131165295, is set in the static block and sits between the
     * two literal values next to it.
     */
    public static final int belvedere_dummy_edit_text_size;
    public static final int belvedere_fam_item_margin = 2131165296;
    /**
     * Blank final set to 2131165297 in the static block, one above belvedere_dummy_edit_text_size
     * and one below belvedere_image_stream_image_padding.
     */
    public static final int belvedere_image_stream_image_height;
    public static final int belvedere_image_stream_image_padding = 2131165298;
    /**
     * Last of the four blank finals, set to 2131165299, the top of this group's range.
     */
    public static final int belvedere_image_stream_item_radius;
    /**
     * The three cardview fields hold consecutive values, 2131165353 to 2131165355.
     */
    public static final int cardview_compat_inset_shadow = 2131165353;
    public static final int cardview_default_elevation = 2131165354;
    public static final int cardview_default_radius = 2131165355;
    /**
     * Seven consecutive values run from 2131165414 here to 2131165420 at
     * compat_notification_large_icon_max_width.
     */
    public static final int compat_button_inset_horizontal_material = 2131165414;
    public static final int compat_button_inset_vertical_material = 2131165415;
    public static final int compat_button_padding_horizontal_material = 2131165416;
    public static final int compat_button_padding_vertical_material = 2131165417;
    public static final int compat_control_corner_material = 2131165418;
    public static final int compat_notification_large_icon_max_height = 2131165419;
    public static final int compat_notification_large_icon_max_width = 2131165420;

    public static final int default_dimension = 2131165429;
    /**
     * Holds 2131165430, one above default_dimension at 2131165429, so the two groups continue one
     * sequence.
     */
    public static final int design_appbar_elevation = 2131165430;
    public static final int design_bottom_navigation_active_item_max_width = 2131165431;
    public static final int design_bottom_navigation_active_item_min_width = 2131165432;
    public static final int design_bottom_navigation_active_text_size = 2131165433;
    public static final int design_bottom_navigation_elevation = 2131165434;
    public static final int design_bottom_navigation_height = 2131165435;
    public static final int design_bottom_navigation_icon_size = 2131165436;
    public static final int design_bottom_navigation_item_max_width = 2131165437;
    public static final int design_bottom_navigation_item_min_width = 2131165438;
    public static final int design_bottom_navigation_margin = 2131165440;
    public static final int design_bottom_navigation_shadow_height = 2131165441;
    public static final int design_bottom_navigation_text_size = 2131165442;
    public static final int design_bottom_sheet_elevation = 2131165443;
    public static final int design_bottom_sheet_modal_elevation = 2131165444;
    public static final int design_bottom_sheet_peek_height_min = 2131165445;
    public static final int design_fab_border_width = 2131165446;
    public static final int design_fab_elevation = 2131165447;
    public static final int design_fab_image_size = 2131165448;
    public static final int design_fab_size_mini = 2131165449;
    public static final int design_fab_size_normal = 2131165450;
    public static final int design_fab_translation_z_hovered_focused = 2131165451;
    public static final int design_fab_translation_z_pressed = 2131165452;
    public static final int design_navigation_elevation = 2131165453;
    public static final int design_navigation_icon_padding = 2131165454;
    public static final int design_navigation_icon_size = 2131165455;
    public static final int design_navigation_item_horizontal_padding = 2131165456;
    public static final int design_navigation_item_icon_padding = 2131165457;
    public static final int design_navigation_max_width = 2131165458;
    public static final int design_navigation_padding_bottom = 2131165459;
    public static final int design_navigation_separator_vertical_padding = 2131165460;
    public static final int design_snackbar_action_inline_max_width = 2131165461;
    public static final int design_snackbar_action_text_color_alpha = 2131165462;
    public static final int design_snackbar_background_corner_radius = 2131165463;
    public static final int design_snackbar_elevation = 2131165464;
    public static final int design_snackbar_extra_spacing_horizontal = 2131165465;
    public static final int design_snackbar_max_width = 2131165466;
    public static final int design_snackbar_min_width = 2131165467;
    public static final int design_snackbar_padding_horizontal = 2131165468;
    public static final int design_snackbar_padding_vertical = 2131165469;
    public static final int design_snackbar_padding_vertical_2lines = 2131165470;
    public static final int design_snackbar_text_size = 2131165471;
    public static final int design_tab_max_width = 2131165472;
    public static final int design_tab_scrollable_min_width = 2131165473;
    public static final int design_tab_text_size = 2131165474;
    public static final int design_tab_text_size_2line = 2131165475;
    public static final int design_textinput_caption_translate_y = 2131165476;

    public static final int disabled_alpha_material_dark = 2131165480;
    public static final int disabled_alpha_material_light = 2131165481;

    /**
     * Literal fields like this one can appear as switch case labels or in annotation values, which
     * the four blank finals above cannot.
     */
    public static final int fastscroll_default_thickness = 2131165525;
    public static final int fastscroll_margin = 2131165526;
    public static final int fastscroll_minimum_range = 2131165527;
    /**
     * The three highlight fields are consecutive, 2131165533 to 2131165535, and each holds an int
     * on the same scale as the size fields around it.
     */
    public static final int highlight_alpha_material_colored = 2131165533;
    public static final int highlight_alpha_material_dark = 2131165534;
    public static final int highlight_alpha_material_light = 2131165535;

    public static final int hint_alpha_material_dark = 2131165537;
    public static final int hint_alpha_material_light = 2131165538;

    public static final int hint_pressed_alpha_material_dark = 2131165540;
    public static final int hint_pressed_alpha_material_light = 2131165541;
    /**
     * Consecutive values, 2131165548 to 2131165550, for the three item_touch_helper fields.
     */
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165548;
    public static final int item_touch_helper_swipe_escape_max_velocity = 2131165549;
    public static final int item_touch_helper_swipe_escape_velocity = 2131165550;


    public static final int material_emphasis_disabled = 2131165587;
    public static final int material_emphasis_high_type = 2131165588;
    public static final int material_emphasis_medium = 2131165589;


    public static final int material_text_view_test_line_height = 2131165600;
    public static final int material_text_view_test_line_height_override = 2131165601;


    /**
     * From here through mtrl_badge_text_size the values are consecutive, 2131165616 to 2131165625,
     * across the blank lines.
     */
    public static final int mtrl_alert_dialog_background_inset_bottom = 2131165616;
    public static final int mtrl_alert_dialog_background_inset_end = 2131165617;
    public static final int mtrl_alert_dialog_background_inset_start = 2131165618;
    public static final int mtrl_alert_dialog_background_inset_top = 2131165619;

    public static final int mtrl_alert_dialog_picker_background_inset = 2131165620;
    public static final int mtrl_badge_horizontal_edge_offset = 2131165621;
    public static final int mtrl_badge_long_text_horizontal_padding = 2131165622;
    public static final int mtrl_badge_radius = 2131165623;
    public static final int mtrl_badge_text_horizontal_edge_offset = 2131165624;

    public static final int mtrl_badge_text_size = 2131165625;

    /**
     * Values step by one from 2131165628 here, skipping only where two neighbouring values differ
     * by two, as 2131165645 then 2131165647 at mtrl_btn_padding_bottom.
     */
    public static final int mtrl_badge_with_text_radius = 2131165628;
    public static final int mtrl_bottomappbar_fabOffsetEndMode = 2131165629;
    public static final int mtrl_bottomappbar_fab_bottom_margin = 2131165630;
    public static final int mtrl_bottomappbar_fab_cradle_margin = 2131165631;
    public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 2131165632;
    public static final int mtrl_bottomappbar_fab_cradle_vertical_offset = 2131165633;
    public static final int mtrl_bottomappbar_height = 2131165634;
    public static final int mtrl_btn_corner_radius = 2131165635;
    public static final int mtrl_btn_dialog_btn_min_width = 2131165636;
    public static final int mtrl_btn_disabled_elevation = 2131165637;
    public static final int mtrl_btn_disabled_z = 2131165638;
    public static final int mtrl_btn_elevation = 2131165639;
    public static final int mtrl_btn_focused_z = 2131165640;
    public static final int mtrl_btn_hovered_z = 2131165641;
    public static final int mtrl_btn_icon_btn_padding_left = 2131165642;
    public static final int mtrl_btn_icon_padding = 2131165643;
    public static final int mtrl_btn_inset = 2131165644;
    public static final int mtrl_btn_letter_spacing = 2131165645;
    public static final int mtrl_btn_padding_bottom = 2131165647;
    public static final int mtrl_btn_padding_left = 2131165648;
    public static final int mtrl_btn_padding_right = 2131165649;
    public static final int mtrl_btn_padding_top = 2131165650;
    public static final int mtrl_btn_pressed_z = 2131165651;
    public static final int mtrl_btn_stroke_size = 2131165653;
    public static final int mtrl_btn_text_btn_icon_padding = 2131165654;
    public static final int mtrl_btn_text_btn_padding_left = 2131165655;
    public static final int mtrl_btn_text_btn_padding_right = 2131165656;
    public static final int mtrl_btn_text_size = 2131165657;
    public static final int mtrl_btn_z = 2131165658;

    /**
     * The longest unbroken run in the class starts here: 2131165660 through 2131165743 at
     * mtrl_min_touch_target_size, eighty-four fields in all, across the blank line after
     * mtrl_calendar_days_of_week_height.
     */
    public static final int mtrl_calendar_action_height = 2131165660;
    public static final int mtrl_calendar_action_padding = 2131165661;
    public static final int mtrl_calendar_bottom_padding = 2131165662;
    public static final int mtrl_calendar_content_padding = 2131165663;
    public static final int mtrl_calendar_day_corner = 2131165664;
    public static final int mtrl_calendar_day_height = 2131165665;
    public static final int mtrl_calendar_day_horizontal_padding = 2131165666;
    public static final int mtrl_calendar_day_today_stroke = 2131165667;
    public static final int mtrl_calendar_day_vertical_padding = 2131165668;
    public static final int mtrl_calendar_day_width = 2131165669;
    public static final int mtrl_calendar_days_of_week_height = 2131165670;

    public static final int mtrl_calendar_dialog_background_inset = 2131165671;
    public static final int mtrl_calendar_header_content_padding = 2131165672;
    public static final int mtrl_calendar_header_content_padding_fullscreen = 2131165673;
    public static final int mtrl_calendar_header_divider_thickness = 2131165674;
    public static final int mtrl_calendar_header_height = 2131165675;
    public static final int mtrl_calendar_header_height_fullscreen = 2131165676;
    public static final int mtrl_calendar_header_selection_line_height = 2131165677;
    public static final int mtrl_calendar_header_text_padding = 2131165678;
    public static final int mtrl_calendar_header_toggle_margin_bottom = 2131165679;
    public static final int mtrl_calendar_header_toggle_margin_top = 2131165680;
    public static final int mtrl_calendar_landscape_header_width = 2131165681;
    public static final int mtrl_calendar_maximum_default_fullscreen_minor_axis = 2131165682;
    public static final int mtrl_calendar_month_horizontal_padding = 2131165683;
    public static final int mtrl_calendar_month_vertical_padding = 2131165684;
    public static final int mtrl_calendar_navigation_bottom_padding = 2131165685;
    public static final int mtrl_calendar_navigation_height = 2131165686;
    public static final int mtrl_calendar_navigation_top_padding = 2131165687;
    public static final int mtrl_calendar_pre_l_text_clip_padding = 2131165688;
    public static final int mtrl_calendar_selection_baseline_to_top_fullscreen = 2131165689;
    public static final int mtrl_calendar_selection_text_baseline_to_bottom = 2131165690;
    public static final int mtrl_calendar_selection_text_baseline_to_bottom_fullscreen = 2131165691;
    public static final int mtrl_calendar_selection_text_baseline_to_top = 2131165692;
    public static final int mtrl_calendar_text_input_padding_top = 2131165693;
    public static final int mtrl_calendar_title_baseline_to_top = 2131165694;
    public static final int mtrl_calendar_title_baseline_to_top_fullscreen = 2131165695;
    public static final int mtrl_calendar_year_corner = 2131165696;
    public static final int mtrl_calendar_year_height = 2131165697;
    public static final int mtrl_calendar_year_horizontal_padding = 2131165698;
    public static final int mtrl_calendar_year_vertical_padding = 2131165699;
    public static final int mtrl_calendar_year_width = 2131165700;
    public static final int mtrl_card_checked_icon_margin = 2131165701;
    public static final int mtrl_card_checked_icon_size = 2131165702;
    public static final int mtrl_card_corner_radius = 2131165703;
    public static final int mtrl_card_dragged_z = 2131165704;
    public static final int mtrl_card_elevation = 2131165705;
    public static final int mtrl_card_spacing = 2131165706;
    public static final int mtrl_chip_pressed_translation_z = 2131165707;
    public static final int mtrl_chip_text_size = 2131165708;
    public static final int mtrl_edittext_rectangle_top_offset = 2131165709;
    public static final int mtrl_exposed_dropdown_menu_popup_elevation = 2131165710;
    public static final int mtrl_exposed_dropdown_menu_popup_vertical_offset = 2131165711;
    public static final int mtrl_exposed_dropdown_menu_popup_vertical_padding = 2131165712;
    public static final int mtrl_extended_fab_bottom_padding = 2131165713;
    public static final int mtrl_extended_fab_corner_radius = 2131165714;
    public static final int mtrl_extended_fab_disabled_elevation = 2131165715;
    public static final int mtrl_extended_fab_disabled_translation_z = 2131165716;
    public static final int mtrl_extended_fab_elevation = 2131165717;
    public static final int mtrl_extended_fab_end_padding = 2131165718;
    public static final int mtrl_extended_fab_end_padding_icon = 2131165719;
    public static final int mtrl_extended_fab_icon_size = 2131165720;
    public static final int mtrl_extended_fab_icon_text_spacing = 2131165721;
    public static final int mtrl_extended_fab_min_height = 2131165722;
    public static final int mtrl_extended_fab_min_width = 2131165723;
    public static final int mtrl_extended_fab_start_padding = 2131165724;
    public static final int mtrl_extended_fab_start_padding_icon = 2131165725;
    public static final int mtrl_extended_fab_top_padding = 2131165726;
    public static final int mtrl_extended_fab_translation_z_base = 2131165727;
    public static final int mtrl_extended_fab_translation_z_hovered_focused = 2131165728;
    public static final int mtrl_extended_fab_translation_z_pressed = 2131165729;
    public static final int mtrl_fab_elevation = 2131165730;
    public static final int mtrl_fab_min_touch_target = 2131165731;
    public static final int mtrl_fab_translation_z_hovered_focused = 2131165732;
    public static final int mtrl_fab_translation_z_pressed = 2131165733;
    public static final int mtrl_high_ripple_default_alpha = 2131165734;
    public static final int mtrl_high_ripple_focused_alpha = 2131165735;
    public static final int mtrl_high_ripple_hovered_alpha = 2131165736;
    public static final int mtrl_high_ripple_pressed_alpha = 2131165737;
    public static final int mtrl_large_touch_target = 2131165738;
    public static final int mtrl_low_ripple_default_alpha = 2131165739;
    public static final int mtrl_low_ripple_focused_alpha = 2131165740;
    public static final int mtrl_low_ripple_hovered_alpha = 2131165741;
    public static final int mtrl_low_ripple_pressed_alpha = 2131165742;
    public static final int mtrl_min_touch_target_size = 2131165743;

    /**
     * Six consecutive values, 2131165746 to 2131165751, for the navigation fields.
     */
    public static final int mtrl_navigation_elevation = 2131165746;
    public static final int mtrl_navigation_item_horizontal_padding = 2131165747;
    public static final int mtrl_navigation_item_icon_padding = 2131165748;
    public static final int mtrl_navigation_item_icon_size = 2131165749;
    public static final int mtrl_navigation_item_shape_horizontal_margin = 2131165750;
    public static final int mtrl_navigation_item_shape_vertical_margin = 2131165751;



    /**
     * Consecutive from 2131165775 here to 2131165791 at mtrl_snackbar_margin, seventeen fields.
     */
    public static final int mtrl_shape_corner_size_large_component = 2131165775;
    public static final int mtrl_shape_corner_size_medium_component = 2131165776;
    public static final int mtrl_shape_corner_size_small_component = 2131165777;
    public static final int mtrl_slider_halo_radius = 2131165778;
    public static final int mtrl_slider_label_padding = 2131165779;
    public static final int mtrl_slider_label_radius = 2131165780;
    public static final int mtrl_slider_label_square_side = 2131165781;
    public static final int mtrl_slider_thumb_elevation = 2131165782;
    public static final int mtrl_slider_thumb_radius = 2131165783;
    public static final int mtrl_slider_track_height = 2131165784;
    public static final int mtrl_slider_track_side_padding = 2131165785;
    public static final int mtrl_slider_track_top = 2131165786;
    public static final int mtrl_slider_widget_height = 2131165787;
    public static final int mtrl_snackbar_action_text_color_alpha = 2131165788;
    public static final int mtrl_snackbar_background_corner_radius = 2131165789;
    public static final int mtrl_snackbar_background_overlay_color_alpha = 2131165790;
    public static final int mtrl_snackbar_margin = 2131165791;
    /**
     * Another run, from 2131165794 here to 2131165825 at notification_top_pad_large_text,
     * thirty-two fields.
     */
    public static final int mtrl_switch_thumb_elevation = 2131165794;
    public static final int mtrl_textinput_box_corner_radius_medium = 2131165795;
    public static final int mtrl_textinput_box_corner_radius_small = 2131165796;
    public static final int mtrl_textinput_box_label_cutout_padding = 2131165797;
    public static final int mtrl_textinput_box_stroke_width_default = 2131165798;
    public static final int mtrl_textinput_box_stroke_width_focused = 2131165799;
    public static final int mtrl_textinput_counter_margin_start = 2131165800;
    public static final int mtrl_textinput_end_icon_margin_start = 2131165801;
    public static final int mtrl_textinput_outline_box_expanded_padding = 2131165802;
    public static final int mtrl_textinput_start_icon_margin_end = 2131165803;
    public static final int mtrl_toolbar_default_height = 2131165804;
    public static final int mtrl_tooltip_arrowSize = 2131165805;
    public static final int mtrl_tooltip_cornerSize = 2131165806;
    public static final int mtrl_tooltip_minHeight = 2131165807;
    public static final int mtrl_tooltip_minWidth = 2131165808;
    public static final int mtrl_tooltip_padding = 2131165809;
    public static final int mtrl_transition_shared_axis_slide_distance = 2131165810;
    public static final int notification_action_icon_size = 2131165811;
    public static final int notification_action_text_size = 2131165812;
    public static final int notification_big_circle_margin = 2131165813;
    public static final int notification_content_margin_start = 2131165814;
    public static final int notification_large_icon_height = 2131165815;
    public static final int notification_large_icon_width = 2131165816;
    public static final int notification_main_column_padding_top = 2131165817;
    public static final int notification_media_narrow_margin = 2131165818;
    public static final int notification_right_icon_size = 2131165819;
    public static final int notification_right_side_padding_top = 2131165820;
    public static final int notification_small_icon_background_padding = 2131165821;
    public static final int notification_small_icon_size_as_large = 2131165822;
    public static final int notification_subtext_size = 2131165823;
    public static final int notification_top_pad = 2131165824;
    public static final int notification_top_pad_large_text = 2131165825;
    /**
     * Declared and valued like every other literal field, 2131165888, even though its name differs
     * in style from its neighbours.
     */
    public static final int test_mtrl_calendar_day_cornerSize = 2131165888;
    /**
     * The eight tooltip fields are consecutive, 2131165905 to 2131165912.
     */
    public static final int tooltip_corner_radius = 2131165905;
    public static final int tooltip_horizontal_padding = 2131165906;
    public static final int tooltip_margin = 2131165907;
    public static final int tooltip_precise_anchor_extra_offset = 2131165908;
    public static final int tooltip_precise_anchor_threshold = 2131165909;
    public static final int tooltip_vertical_padding = 2131165910;
    public static final int tooltip_y_offset_non_touch = 2131165911;
    /**
     * The largest literal here, 2131165912, is below Integer.MAX_VALUE, 2147483647, so every
     * literal in the class fits in an int as a positive value; a literal above that limit would
     * not compile.
     */
    public static final int tooltip_y_offset_touch = 2131165912;

    // Assigned at class initialization, so these are not compile-time constants.
    static {
        // The block runs once, when DimenIds is initialized. Its four assignments target separate
        // fields, so their order inside the block does not change any result. Reading one of these
        // fields by simple name in this block before its assignment would be a compile error.
        belvedere_bottom_sheet_elevation = 2131165293;
        belvedere_dummy_edit_text_size = 2131165295;
        belvedere_image_stream_image_height = 2131165297;
        belvedere_image_stream_item_radius = 2131165299;
    }

    /** Dimens the code reads that the original table above lacks: R's dimen fields. */
    public static final int bar_expanded_height = co.drasalix.gallara.R.dimen.bar_expanded_height;
    /**
     * Each field here copies the matching field of R.dimen, named by its fully qualified class
     * name. If that R.dimen field is a constant variable, javac folds its value in and this field
     * is a compile-time constant too, so a change in R reaches readers only after recompiling. If
     * it is not a constant variable, the copy is made when this class initializes, after the
     * static block.
     */
    public static final int button_size = co.drasalix.gallara.R.dimen.button_size;
    public static final int chat_room_math_keyboard_height = co.drasalix.gallara.R.dimen.chat_room_math_keyboard_height;
    public static final int focus_icon_size = co.drasalix.gallara.R.dimen.focus_icon_size;
    public static final int gallery_icon_radius = co.drasalix.gallara.R.dimen.gallery_icon_radius;
    public static final int image_corner_radius = co.drasalix.gallara.R.dimen.image_corner_radius;
    public static final int logo_alpha_value = co.drasalix.gallara.R.dimen.logo_alpha_value;
    /**
     * min_bell_margin and max_bell_margin are separate ids copied independently; nothing here
     * orders their values or checks one against the other.
     */
    public static final int max_bell_margin = co.drasalix.gallara.R.dimen.max_bell_margin;
    public static final int max_profile_pic_height = co.drasalix.gallara.R.dimen.max_profile_pic_height;
    public static final int min_bell_margin = co.drasalix.gallara.R.dimen.min_bell_margin;
    public static final int padding_for_crop_view = co.drasalix.gallara.R.dimen.padding_for_crop_view;
    public static final int profile_info_icon_size = co.drasalix.gallara.R.dimen.profile_info_icon_size;
    public static final int round_corner_radius = co.drasalix.gallara.R.dimen.round_corner_radius;
    /**
     * The copies are listed alphabetically except for this last one; the order has no effect on
     * any value, because each field reads only its own R.dimen entry.
     */
    public static final int grade_level_height = co.drasalix.gallara.R.dimen.grade_level_height;
}
