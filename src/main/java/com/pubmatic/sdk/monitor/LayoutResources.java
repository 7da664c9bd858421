/*
 * Holds layout resource identifiers as int constants; pob_monitor_view is set in a static
 * initializer and the others by constant initializers.
 */
package com.pubmatic.sdk.monitor;

public abstract class LayoutResources {

    /**
     * Because it is assigned in the static block, this is not a compile-time constant, so readers
     * load it from this class instead of inlining it.
     */
    public static final int pob_monitor_view;

    static {
        pob_monitor_view = 2131558841;
    }

    public static final int custom_dialog = 2131558500;
    public static final int notification_action = 2131558768;
    public static final int notification_action_tombstone = 2131558769;
    public static final int notification_template_custom_big = 2131558776;
    public static final int notification_template_icon_group = 2131558777;
    public static final int notification_template_part_chronometer = 2131558781;
    public static final int notification_template_part_time = 2131558782;

}
