/*
 * Holds color resource identifiers as int constants. The two monitor colors are set in a static
 * initializer and the rest by constant initializers.
 */
package com.pubmatic.sdk.monitor;

public abstract class ColorResources {

    /**
     * These are not compile-time constants, so code reading them loads the value from this class
     * at run time rather than inlining it.
     */
    public static final int pob_monitor_background;
    public static final int pob_monitor_close_background;

    static {
        pob_monitor_background = 2131100794;
        pob_monitor_close_background = 2131100795;
    }

    public static final int notification_action_color_filter = 2131100756;
    public static final int notification_icon_bg_color = 2131100757;
    public static final int ripple_material_light = 2131100855;
    public static final int secondary_text_default_material_light = 2131100860;
    public static final int pob_controls_background_color = 2131100792;
    public static final int pob_controls_stroke_color = 2131100793;
}
