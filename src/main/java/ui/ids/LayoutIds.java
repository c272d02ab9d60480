/*
 * Holds integer identifiers for layouts as public static final int fields, read by other code
 * through the class name. Most are constant expressions that the compiler copies into the code
 * that uses them. Two are left blank in their declarations and set in the static block, so callers
 * fetch those at run time after the class is initialized.
 */
package ui.ids;

public final class LayoutIds
{
	/**
	 * Initialized with an int literal, so this field and each sibling with an initializer is a
	 * constant variable. Its value is compiled into every user, and a changed value only reaches
	 * code that is recompiled.
	 */
	public static final int abc_action_bar_title_item = 2131558412;
	public static final int abc_action_bar_up_container = 2131558413;
	public static final int abc_action_menu_item_layout = 2131558414;
	public static final int abc_action_menu_layout = 2131558415;
	public static final int abc_action_mode_bar = 2131558416;
	public static final int abc_action_mode_close_item_material = 2131558417;
	public static final int abc_activity_chooser_view = 2131558418;
	public static final int abc_activity_chooser_view_list_item = 2131558419;
	public static final int abc_alert_dialog_button_bar_material = 2131558420;
	public static final int abc_alert_dialog_material = 2131558421;
	public static final int abc_alert_dialog_title_material = 2131558422;
	public static final int abc_cascading_menu_item_layout = 2131558423;
	public static final int abc_dialog_title_material = 2131558424;
	public static final int abc_expanded_menu_layout = 2131558425;
	public static final int abc_list_menu_item_checkbox = 2131558426;
	public static final int abc_list_menu_item_icon = 2131558427;
	public static final int abc_list_menu_item_layout = 2131558428;
	public static final int abc_list_menu_item_radio = 2131558429;
	public static final int abc_popup_menu_header_item_layout = 2131558430;
	public static final int abc_popup_menu_item_layout = 2131558431;
	public static final int abc_screen_content_include = 2131558432;
	public static final int abc_screen_simple = 2131558433;
	public static final int abc_screen_simple_overlay_action_mode = 2131558434;
	public static final int abc_screen_toolbar = 2131558435;
	public static final int abc_search_dropdown_item_icons_2line = 2131558436;
	public static final int abc_search_view = 2131558437;
	public static final int abc_select_dialog_material = 2131558438;
	public static final int abc_tooltip = 2131558439;
	/**
	 * Values rise by one within most runs but jump between some entries, as here from 2131558439
	 * to 2131558653. Declaration order still matches ascending value throughout the class.
	 */
	public static final int custom_dialog = 2131558653;
	public static final int design_bottom_navigation_item = 2131558656;
	public static final int design_bottom_sheet_dialog = 2131558657;
	public static final int design_layout_snackbar = 2131558658;
	public static final int design_layout_snackbar_include = 2131558659;
	public static final int design_layout_tab_icon = 2131558660;
	public static final int design_layout_tab_text = 2131558661;
	public static final int design_menu_item_action_area = 2131558662;
	public static final int design_navigation_item = 2131558663;
	public static final int design_navigation_item_header = 2131558664;
	public static final int design_navigation_item_separator = 2131558665;
	public static final int design_navigation_item_subheader = 2131558666;
	public static final int design_navigation_menu = 2131558667;
	public static final int design_navigation_menu_item = 2131558668;
	public static final int design_text_input_end_icon = 2131558669;
	public static final int design_text_input_start_icon = 2131558670;
	/**
	 * As a blank final this is not a constant variable: it can't serve as a switch case label or
	 * annotation value, and each read goes through the field. Its value 2131558922 is only set
	 * when the static block runs.
	 */
	public static final int issuer_list_recycler_view;
	/**
	 * Its value is one above issuer_list_recycler_view's 2131558922, so the pair has adjacent
	 * numbers even though only this one is written inline.
	 */
	public static final int issuer_list_spinner_view = 2131558923;
	public static final int material_chip_input_combo = 2131559130;
	public static final int material_clock_display = 2131559131;
	public static final int material_clock_display_divider = 2131559132;
	public static final int material_clock_period_toggle = 2131559133;
	public static final int material_clock_period_toggle_land = 2131559134;
	public static final int material_clockface_textview = 2131559135;
	public static final int material_clockface_view = 2131559136;
	public static final int material_radial_view_group = 2131559137;
	public static final int material_textinput_timepicker = 2131559138;
	public static final int material_time_chip = 2131559139;
	public static final int material_time_input = 2131559140;
	public static final int material_timepicker = 2131559141;
	public static final int material_timepicker_dialog = 2131559142;
	public static final int material_timepicker_textinput_display = 2131559143;
	/**
	 * The numbers jump from 2131559143 to 2131559154 here, then rise by one up to
	 * mtrl_picker_text_input_date_range at 2131559182.
	 */
	public static final int mtrl_alert_dialog = 2131559154;
	public static final int mtrl_alert_dialog_actions = 2131559155;
	public static final int mtrl_alert_dialog_title = 2131559156;
	public static final int mtrl_alert_select_dialog_item = 2131559157;
	public static final int mtrl_alert_select_dialog_multichoice = 2131559158;
	public static final int mtrl_alert_select_dialog_singlechoice = 2131559159;
	public static final int mtrl_calendar_day = 2131559160;
	public static final int mtrl_calendar_day_of_week = 2131559161;
	public static final int mtrl_calendar_days_of_week = 2131559162;
	public static final int mtrl_calendar_horizontal = 2131559163;
	public static final int mtrl_calendar_month = 2131559164;
	public static final int mtrl_calendar_month_labeled = 2131559165;
	public static final int mtrl_calendar_month_navigation = 2131559166;
	public static final int mtrl_calendar_months = 2131559167;
	public static final int mtrl_calendar_vertical = 2131559168;
	public static final int mtrl_calendar_year = 2131559169;
	public static final int mtrl_layout_snackbar = 2131559170;
	public static final int mtrl_layout_snackbar_include = 2131559171;
	public static final int mtrl_navigation_rail_item = 2131559172;
	public static final int mtrl_picker_actions = 2131559173;
	public static final int mtrl_picker_dialog = 2131559174;
	public static final int mtrl_picker_fullscreen = 2131559175;
	public static final int mtrl_picker_header_dialog = 2131559176;
	public static final int mtrl_picker_header_fullscreen = 2131559177;
	public static final int mtrl_picker_header_selection_text = 2131559178;
	public static final int mtrl_picker_header_title_text = 2131559179;
	public static final int mtrl_picker_header_toggle = 2131559180;
	public static final int mtrl_picker_text_input_date = 2131559181;
	public static final int mtrl_picker_text_input_date_range = 2131559182;
	/**
	 * The notification entries skip values, from 2131559185 to 2131559192 and from 2131559193 to
	 * 2131559197, so neighbours in this list need not be neighbours in number.
	 */
	public static final int notification_action = 2131559184;
	public static final int notification_action_tombstone = 2131559185;
	public static final int notification_template_custom_big = 2131559192;
	public static final int notification_template_icon_group = 2131559193;
	public static final int notification_template_part_chronometer = 2131559197;
	public static final int notification_template_part_time = 2131559198;
	/**
	 * The second blank final: Java requires the static block to assign it exactly once, so
	 * removing that assignment is a compile error.
	 */
	public static final int recycler_list_with_image;
	public static final int select_dialog_item_material = 2131559221;
	public static final int select_dialog_multichoice_material = 2131559222;
	public static final int select_dialog_singlechoice_material = 2131559223;
	public static final int spinner_list_with_image = 2131559235;
	public static final int support_simple_spinner_dropdown_item = 2131559240;
	/**
	 * The test_ entries form one unbroken run from 2131559241 to 2131559250.
	 */
	public static final int test_action_chip = 2131559241;
	public static final int test_chip_zero_corner_radius = 2131559242;
	public static final int test_design_checkbox = 2131559243;
	public static final int test_design_radiobutton = 2131559244;
	public static final int test_navigation_bar_item_layout = 2131559245;
	public static final int test_reflow_chipgroup = 2131559246;
	public static final int test_toolbar = 2131559247;
	public static final int test_toolbar_custom_background = 2131559248;
	public static final int test_toolbar_elevation = 2131559249;
	public static final int test_toolbar_surface = 2131559250;
	/**
	 * This closing run skips 2131559251 and then rises by one to 2131559256, the largest value in
	 * the class.
	 */
	public static final int text_view_with_line_height_from_appearance = 2131559252;
	public static final int text_view_with_line_height_from_layout = 2131559253;
	public static final int text_view_with_line_height_from_style = 2131559254;
	public static final int text_view_with_theme_line_height = 2131559255;
	public static final int text_view_without_line_height = 2131559256;

	/**
	 * Runs once, when LayoutIds is first initialized, for example on the first read of either
	 * blank final. Reading a constant field does not trigger it, because that value is already
	 * inlined at the caller.
	 */
	static
	{
		// Each blank final must be definitely assigned exactly once here; the compiler rejects
		// both a missing and a repeated assignment.
		issuer_list_recycler_view = 2131558922;
		recycler_list_with_image = 2131559219;
	}

}
