/*
 * Gives named int constants for a set of animation entries, which other code reads by name as
 * AnimResources.name. The class holds no state or methods beyond these fields. Most fields get
 * their value in the declaration. Two of them, trans_fade_out_30 and trans_left_in, are declared
 * blank and then assigned once in the static block when the class is initialized.
 */
package app.res;

public final class AnimResources
{
    /**
     * trans_hold is listed first, but its value 2130772036 falls between trans_fade_out_30
     * (2130772035) and trans_left_in (2130772037), so declaration order says nothing about value
     * order.
     */
    public static final int trans_hold = 2130772036;
    /**
     * The twelve fields from here through abc_tooltip_exit take the consecutive values 2130771968
     * to 2130771979.
     */
    public static final int abc_fade_in = 2130771968;
    public static final int abc_fade_out = 2130771969;
    public static final int abc_grow_fade_in_from_bottom = 2130771970;
    public static final int abc_popup_enter = 2130771971;
    public static final int abc_popup_exit = 2130771972;
    public static final int abc_shrink_fade_out_from_bottom = 2130771973;
    public static final int abc_slide_in_bottom = 2130771974;
    public static final int abc_slide_in_top = 2130771975;
    public static final int abc_slide_out_bottom = 2130771976;
    public static final int abc_slide_out_top = 2130771977;
    public static final int abc_tooltip_enter = 2130771978;
    public static final int abc_tooltip_exit = 2130771979;
    /**
     * A second consecutive run starts here: sixteen fields from 2130771989 up to
     * design_snackbar_out at 2130772004.
     */
    public static final int btn_checkbox_to_checked_box_inner_merged_animation = 2130771989;
    public static final int btn_checkbox_to_checked_box_outer_merged_animation = 2130771990;
    public static final int btn_checkbox_to_checked_icon_null_animation = 2130771991;
    public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 2130771992;
    public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 2130771993;
    public static final int btn_checkbox_to_unchecked_icon_null_animation = 2130771994;
    public static final int btn_radio_to_off_mtrl_dot_group_animation = 2130771995;
    public static final int btn_radio_to_off_mtrl_ring_outer_animation = 2130771996;
    public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 2130771997;
    public static final int btn_radio_to_on_mtrl_dot_group_animation = 2130771998;
    public static final int btn_radio_to_on_mtrl_ring_outer_animation = 2130771999;
    public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 2130772000;
    public static final int design_bottom_sheet_slide_in = 2130772001;
    public static final int design_bottom_sheet_slide_out = 2130772002;
    public static final int design_snackbar_in = 2130772003;
    public static final int design_snackbar_out = 2130772004;
    /**
     * No field in this class takes 2130772005, so the run breaks between design_snackbar_out and
     * fast_fade_in.
     */
    public static final int fast_fade_in = 2130772006;
    public static final int fast_fade_out = 2130772007;
    public static final int fragment_fast_out_extra_slow_in = 2130772008;
    public static final int mtrl_bottom_sheet_slide_in = 2130772011;
    public static final int mtrl_bottom_sheet_slide_out = 2130772012;
    public static final int mtrl_card_lowers_interpolator = 2130772013;
    public static final int slide_bottom_in = 2130772021;
    public static final int trans_fade_in_30 = 2130772034;
    /**
     * Declared blank and assigned in the static block, so this is not a compile-time constant and
     * cannot be used as a switch case label.
     */
    public static final int trans_fade_out_30;
    public static final int trans_left_in;
    public static final int trans_right_out = 2130772040;

    static {
        // Runs once during class initialization.
        trans_fade_out_30 = 2130772035;
        trans_left_in = 2130772037;
    }
}
