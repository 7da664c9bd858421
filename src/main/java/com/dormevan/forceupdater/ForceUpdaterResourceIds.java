/*
 * Copies four force-updater dialog string resource ids from the app's R class into static fields.
 */
package com.dormevan.forceupdater;

public abstract class ForceUpdaterResourceIds {
    
    /**
     * These fields are assigned in the static block rather than at declaration, so they are not
     * compile-time constants and cannot serve as switch case labels.
     */
    public static final int force_updater_dialog_button_cancel;
    
    public static final int force_updater_dialog_button_update;
    
    public static final int force_updater_dialog_message;
    
    public static final int force_updater_dialog_title;
    
    static {
        force_updater_dialog_button_cancel = com.brivirel.scanner.app.R.string.force_updater_dialog_button_cancel;
        force_updater_dialog_button_update = com.brivirel.scanner.app.R.string.force_updater_dialog_button_update;
        force_updater_dialog_message = com.brivirel.scanner.app.R.string.force_updater_dialog_message;
        force_updater_dialog_title = com.brivirel.scanner.app.R.string.force_updater_dialog_title;
    }
}
