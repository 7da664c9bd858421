/*
 * Holds animator resource identifiers as static int constants; BaseCircleIndicator uses
 * scale_with_alpha as its default animator.
 */
package me.relex.circleindicator;

public abstract class AnimatorResources {
    /**
     * Assigned in a static initializer instead of at its declaration, so it is not a compile-time
     * constant: other classes read the field at run time instead of inlining the value, and it
     * cannot appear as a switch case label.
     */
    public static final int scale_with_alpha;

    static {
        scale_with_alpha = 2130837543;
    }

    public static final int design_appbar_state_list_animator = 2130837505;
    public static final int design_fab_hide_motion_spec = 2130837506;
    public static final int design_fab_show_motion_spec = 2130837507;
    public static final int mtrl_btn_state_list_anim = 2130837526;
    public static final int mtrl_btn_unelevated_state_list_anim = 2130837527;
    public static final int mtrl_card_state_list_anim = 2130837528;
    public static final int mtrl_chip_state_list_anim = 2130837529;
    public static final int mtrl_extended_fab_hide_motion_spec = 2130837532;
    public static final int mtrl_extended_fab_show_motion_spec = 2130837533;
    public static final int mtrl_extended_fab_state_list_animator = 2130837534;
    public static final int mtrl_fab_hide_motion_spec = 2130837535;
    public static final int mtrl_fab_show_motion_spec = 2130837536;
    public static final int mtrl_fab_transformation_sheet_collapse_spec = 2130837537;
    public static final int mtrl_fab_transformation_sheet_expand_spec = 2130837538;
}
