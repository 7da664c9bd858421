/*
 * Declares int constants holding string resource ids for the rewarded-ad package, including the
 * skip dialog's title, message and buttons. The class is abstract, so it is only reached through
 * its static fields.
 */
package com.pubmatic.sdk.rewardedad;

/**
 * String resource ids.
 */
public abstract class StringResources {

    /**
     * Fields initialized in their declarations are constant expressions, so Java copies their
     * values into every class that reads them, and changing one means recompiling those readers.
     */
    public static final int abc_action_bar_home_description = 2132017154;
    public static final int abc_action_bar_up_description = 2132017155;
    public static final int abc_action_menu_overflow_description = 2132017156;
    public static final int abc_action_mode_done = 2132017157;
    public static final int abc_activity_chooser_view_see_all = 2132017158;
    public static final int abc_activitychooserview_choose_application = 2132017159;
    public static final int abc_capital_off = 2132017160;
    public static final int abc_capital_on = 2132017161;
    public static final int abc_menu_alt_shortcut_label = 2132017162;
    public static final int abc_menu_ctrl_shortcut_label = 2132017163;
    public static final int abc_menu_delete_shortcut_label = 2132017164;
    public static final int abc_menu_enter_shortcut_label = 2132017165;
    public static final int abc_menu_function_shortcut_label = 2132017166;
    public static final int abc_menu_meta_shortcut_label = 2132017167;
    public static final int abc_menu_shift_shortcut_label = 2132017168;
    public static final int abc_menu_space_shortcut_label = 2132017169;
    public static final int abc_menu_sym_shortcut_label = 2132017170;
    public static final int abc_prepend_shortcut_label = 2132017171;
    public static final int abc_search_hint = 2132017172;
    public static final int abc_searchview_description_clear = 2132017173;
    public static final int abc_searchview_description_query = 2132017174;
    public static final int abc_searchview_description_search = 2132017175;
    public static final int abc_searchview_description_submit = 2132017176;
    public static final int abc_searchview_description_voice = 2132017177;
    public static final int abc_shareactionprovider_share_with = 2132017178;
    public static final int abc_shareactionprovider_share_with_application = 2132017179;
    public static final int abc_toolbar_collapse_description = 2132017180;
    public static final int app_name = 2132017276;
    public static final int common_google_play_services_unknown_issue = 2132017387;
    public static final int copy = 2132017409;
    public static final int expand_button_title = 2132017540;
    public static final int not_set = 2132017954;

    // Assigned in the static block below
    public static final int openwrap_skip_dialog_close_btn;
    /**
     * Along with the field above, each of these must be assigned exactly once in the static block;
     * the compiler rejects a blank static final that is left unassigned or assigned twice.
     */
    public static final int openwrap_skip_dialog_message;
    public static final int openwrap_skip_dialog_resume_btn;
    public static final int openwrap_skip_dialog_title;

    public static final int preference_copied = 2132018110;
    public static final int search_menu_title = 2132018350;
    public static final int status_bar_notification_info_overflow = 2132018480;
    public static final int summary_collapsed_preference_list = 2132018515;
    public static final int v7_preference_off = 2132018727;
    public static final int v7_preference_on = 2132018728;

    static {
        // Because these four are assigned here rather than in their declarations, they are not
        // compile-time constants. Other classes read them at run time, which triggers
        // initialization of this class, instead of having the numbers copied in.
        openwrap_skip_dialog_close_btn = 2132017984;
        openwrap_skip_dialog_message = 2132017985;
        openwrap_skip_dialog_resume_btn = 2132017986;
        openwrap_skip_dialog_title = 2132017987;
    }
}
