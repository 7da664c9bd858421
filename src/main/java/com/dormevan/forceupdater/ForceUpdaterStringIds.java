/*
 * Int ids for the force-update dialog's title, message and two buttons. They are compile-time
 * constants, so the values are inlined into any code that uses them.
 */
package com.dormevan.forceupdater;

public abstract class ForceUpdaterStringIds {
    public static final int force_updater_dialog_button_cancel = 2132017521;
    public static final int force_updater_dialog_button_update = 2132017522;
    public static final int force_updater_dialog_message = 2132017523;
    public static final int force_updater_dialog_title = 2132017524;
}
