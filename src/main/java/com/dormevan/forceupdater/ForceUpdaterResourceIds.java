package com.dormevan.forceupdater;

public abstract class ForceUpdaterResourceIds {
    
    public static final int force_updater_dialog_button_cancel;
    
    public static final int force_updater_dialog_button_update;
    
    public static final int force_updater_dialog_message;
    
    public static final int force_updater_dialog_title;
    
    static {
        // Four consecutive int values, assigned once when the class loads.
        force_updater_dialog_button_cancel = 2132017597;
        force_updater_dialog_button_update = 2132017598;
        force_updater_dialog_message = 2132017599;
        force_updater_dialog_title = 2132017600;
    }
}
