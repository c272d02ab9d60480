/*
 * Holds named int ids as public static final fields for callers to read; nothing here computes
 * anything. Some fields get their value in the declaration and the rest in the static initializer
 * below. Which of the two sets a field decides whether a caller's compiled code copies the number
 * in or reads the field at run time.
 */
package app.resources3;

public final class AnimatorResources {
    /**
     * Initialized with a constant expression, so classes compiled against it embed 2130837505
     * directly. If this value changes, those classes keep the old number until they are
     * recompiled.
     */
    public static final int design_appbar_state_list_animator = 2130837505;
    public static final int design_fab_hide_motion_spec;
    public static final int design_fab_show_motion_spec;
    public static final int linear_indeterminate_line1_head_interpolator;
    public static final int linear_indeterminate_line1_tail_interpolator;
    public static final int linear_indeterminate_line2_head_interpolator;
    public static final int linear_indeterminate_line2_tail_interpolator;
    public static final int mtrl_btn_state_list_anim = 2130837518;
    public static final int mtrl_btn_unelevated_state_list_anim = 2130837519;
    public static final int mtrl_card_state_list_anim = 2130837520;
    public static final int mtrl_chip_state_list_anim = 2130837521;
    public static final int mtrl_extended_fab_change_size_collapse_motion_spec;
    public static final int mtrl_extended_fab_change_size_expand_motion_spec;
    public static final int mtrl_extended_fab_hide_motion_spec;
    public static final int mtrl_extended_fab_show_motion_spec;
    public static final int mtrl_extended_fab_state_list_animator = 2130837526;
    public static final int mtrl_fab_hide_motion_spec = 2130837527;
    public static final int mtrl_fab_show_motion_spec = 2130837528;
    public static final int mtrl_fab_transformation_sheet_collapse_spec;
    public static final int mtrl_fab_transformation_sheet_expand_spec;

    // Assigned here so these ids are not compile-time constants.
    static {
        // Each blank final above must be assigned exactly once here, or the class will not
        // compile. Values still rise in declaration order, but no field holds 2130837508 through
        // 2130837513.
        design_fab_hide_motion_spec = 2130837506;
        design_fab_show_motion_spec = 2130837507;
        linear_indeterminate_line1_head_interpolator = 2130837514;
        linear_indeterminate_line1_tail_interpolator = 2130837515;
        linear_indeterminate_line2_head_interpolator = 2130837516;
        linear_indeterminate_line2_tail_interpolator = 2130837517;
        mtrl_extended_fab_change_size_collapse_motion_spec = 2130837522;
        mtrl_extended_fab_change_size_expand_motion_spec = 2130837523;
        mtrl_extended_fab_hide_motion_spec = 2130837524;
        mtrl_extended_fab_show_motion_spec = 2130837525;
        mtrl_fab_transformation_sheet_collapse_spec = 2130837529;
        mtrl_fab_transformation_sheet_expand_spec = 2130837530;
    }
}
