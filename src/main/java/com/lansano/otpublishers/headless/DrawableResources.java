/*
 * Holds a fixed table of named int constants, one per drawable name, which other code reads as
 * static fields; the class has no methods or instance state. The names are declared in
 * alphabetical order, and the values rise strictly along that order in contiguous runs separated
 * by gaps. Four fields are declared blank and get their values in the static initializer at the
 * end. They are therefore set when the class is initialized rather than fixed at compile time.
 */
package com.lansano.otpublishers.headless;

/**
 * Abstract and holding only static members, so it cannot be instantiated directly and serves
 * purely as a holder for the constants.
 */
public abstract class DrawableResources {
    /**
     * The abc_ entries form one unbroken run from 2131230810 here to 2131230888 at
     * abc_vector_test, each value one above the previous, 79 fields in all. Every value in that
     * span is taken, so a name inserted in the middle would need a value outside it to stay
     * distinct.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230810;
    public static final int abc_action_bar_item_background_material = 2131230811;
    public static final int abc_btn_borderless_material = 2131230812;
    public static final int abc_btn_check_material = 2131230813;
    public static final int abc_btn_check_material_anim = 2131230814;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230815;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230816;
    public static final int abc_btn_colored_material = 2131230817;
    public static final int abc_btn_default_mtrl_shape = 2131230818;
    public static final int abc_btn_radio_material = 2131230819;
    public static final int abc_btn_radio_material_anim = 2131230820;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230821;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230822;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230823;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230824;
    public static final int abc_cab_background_internal_bg = 2131230825;
    public static final int abc_cab_background_top_material = 2131230826;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230827;
    public static final int abc_control_background_material = 2131230828;
    public static final int abc_dialog_material_background = 2131230829;
    public static final int abc_edit_text_material = 2131230830;
    public static final int abc_ic_ab_back_material = 2131230831;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230832;
    public static final int abc_ic_clear_material = 2131230833;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230834;
    public static final int abc_ic_go_search_api_material = 2131230835;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230836;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230837;
    public static final int abc_ic_menu_overflow_material = 2131230838;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230839;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230840;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230841;
    public static final int abc_ic_search_api_material = 2131230842;
    public static final int abc_ic_voice_search_api_material = 2131230843;
    public static final int abc_item_background_holo_dark = 2131230844;
    public static final int abc_item_background_holo_light = 2131230845;
    public static final int abc_list_divider_material = 2131230846;
    public static final int abc_list_divider_mtrl_alpha = 2131230847;
    public static final int abc_list_focused_holo = 2131230848;
    public static final int abc_list_longpressed_holo = 2131230849;
    public static final int abc_list_pressed_holo_dark = 2131230850;
    public static final int abc_list_pressed_holo_light = 2131230851;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230852;
    public static final int abc_list_selector_background_transition_holo_light = 2131230853;
    public static final int abc_list_selector_disabled_holo_dark = 2131230854;
    public static final int abc_list_selector_disabled_holo_light = 2131230855;
    public static final int abc_list_selector_holo_dark = 2131230856;
    public static final int abc_list_selector_holo_light = 2131230857;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230858;
    public static final int abc_popup_background_mtrl_mult = 2131230859;
    public static final int abc_ratingbar_indicator_material = 2131230860;
    public static final int abc_ratingbar_material = 2131230861;
    public static final int abc_ratingbar_small_material = 2131230862;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230863;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230864;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230865;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230866;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230867;
    public static final int abc_seekbar_thumb_material = 2131230868;
    public static final int abc_seekbar_tick_mark_material = 2131230869;
    public static final int abc_seekbar_track_material = 2131230870;
    public static final int abc_spinner_mtrl_am_alpha = 2131230871;
    public static final int abc_spinner_textfield_background_material = 2131230872;
    public static final int abc_star_black_48dp = 2131230873;
    public static final int abc_star_half_black_48dp = 2131230874;
    public static final int abc_switch_thumb_material = 2131230875;
    public static final int abc_switch_track_mtrl_alpha = 2131230876;
    public static final int abc_tab_indicator_material = 2131230877;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230878;
    public static final int abc_text_cursor_material = 2131230879;
    public static final int abc_text_select_handle_left_mtrl = 2131230880;
    public static final int abc_text_select_handle_middle_mtrl = 2131230881;
    public static final int abc_text_select_handle_right_mtrl = 2131230882;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230883;
    public static final int abc_textfield_default_mtrl_alpha = 2131230884;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230885;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230886;
    public static final int abc_textfield_search_material = 2131230887;
    /**
     * Last of the abc_ run; the next value, 2131231019, skips 130 numbers, so values stay ordered
     * but are not dense across groups.
     */
    public static final int abc_vector_test = 2131230888;
    /**
     * The avd_ pair is consecutive (2131231019, 2131231020), continuing the ascending order by
     * name.
     */
    public static final int avd_hide_password = 2131231019;
    public static final int avd_show_password = 2131231020;
    /**
     * The btn_ group occupies 2131231107 to 2131231114 with no gaps, eight fields in name order.
     */
    public static final int btn_checkbox_checked_mtrl = 2131231107;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231108;
    public static final int btn_checkbox_unchecked_mtrl = 2131231109;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231110;
    public static final int btn_radio_off_mtrl = 2131231111;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131231112;
    public static final int btn_radio_on_mtrl = 2131231113;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131231114;
    /**
     * The design_ entries run contiguously from 2131231147 to 2131231151.
     */
    public static final int design_fab_background = 2131231147;
    public static final int design_ic_visibility = 2131231148;
    public static final int design_ic_visibility_off = 2131231149;
    public static final int design_password_eye = 2131231150;
    public static final int design_snackbar_background = 2131231151;
    /**
     * Blank final with no initializer here; Java requires exactly one assignment, which the static
     * block supplies (2131231286). Because of that it is not a compile-time constant: reads are
     * not inlined into other classes, and the field cannot be used as a switch case label.
     */
    public static final int ic_ag;
    /**
     * Values jump between neighbouring ic_ names (2131231325, 2131231421, 2131231432), so adjacent
     * fields keep only the ascending order, with no fixed step.
     */
    public static final int ic_clock_black_24dp = 2131231325;
    public static final int ic_keyboard_black_24dp = 2131231421;
    /**
     * The ic_m3_chip_ trio is contiguous, 2131231432 to 2131231434; the ic_mtrl_ names then
     * continue from 2131231442 to 2131231445.
     */
    public static final int ic_m3_chip_check = 2131231432;
    public static final int ic_m3_chip_checked_circle = 2131231433;
    public static final int ic_m3_chip_close = 2131231434;
    public static final int ic_mtrl_checked_circle = 2131231442;
    public static final int ic_mtrl_chip_checked_black = 2131231443;
    public static final int ic_mtrl_chip_checked_circle = 2131231444;
    public static final int ic_mtrl_chip_close_circle = 2131231445;
    /**
     * Another blank final, filled in by the static block with 2131231465. That value keeps the
     * ascending order between 2131231445 above and 2131231602 below, and the same non-constant
     * rules as for ic_ag apply.
     */
    public static final int ic_ot;
    /**
     * After m3_appbar_background the next value is 2131231606, skipping three. From there the m3_
     * and material_ names run contiguously through 2131231622.
     */
    public static final int m3_appbar_background = 2131231602;
    public static final int m3_popupmenu_background_overlay = 2131231606;
    public static final int m3_radiobutton_ripple = 2131231607;
    public static final int m3_selection_control_ripple = 2131231608;
    public static final int m3_tabs_background = 2131231609;
    public static final int m3_tabs_line_indicator = 2131231610;
    public static final int m3_tabs_rounded_line_indicator = 2131231611;
    public static final int m3_tabs_transparent_background = 2131231612;
    public static final int material_cursor_drawable = 2131231613;
    public static final int material_ic_calendar_black_24dp = 2131231614;
    public static final int material_ic_clear_black_24dp = 2131231615;
    public static final int material_ic_edit_black_24dp = 2131231616;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231617;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231618;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231619;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231620;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131231621;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131231622;
    /**
     * The mtrl_ values are contiguous from 2131231652 to 2131231656, then step to 2131231660 and
     * 2131231662. They resume as a run up to mtrl_tabs_default_indicator at 2131231677.
     */
    public static final int mtrl_dialog_background = 2131231652;
    public static final int mtrl_dropdown_arrow = 2131231653;
    public static final int mtrl_ic_arrow_drop_down = 2131231654;
    public static final int mtrl_ic_arrow_drop_up = 2131231655;
    public static final int mtrl_ic_cancel = 2131231656;
    public static final int mtrl_ic_error = 2131231660;
    public static final int mtrl_navigation_bar_item_background = 2131231662;
    public static final int mtrl_popupmenu_background = 2131231663;
    public static final int mtrl_popupmenu_background_overlay = 2131231664;
    public static final int mtrl_tabs_default_indicator = 2131231677;
    /**
     * The navigation_ and notification_ fields continue from 2131231678 to 2131231686. 2131231687
     * is skipped before notification_template_icon_bg at 2131231688.
     */
    public static final int navigation_empty_icon = 2131231678;
    public static final int notification_action_background = 2131231679;
    public static final int notification_bg = 2131231680;
    public static final int notification_bg_low = 2131231681;
    public static final int notification_bg_low_normal = 2131231682;
    public static final int notification_bg_low_pressed = 2131231683;
    public static final int notification_bg_normal = 2131231684;
    public static final int notification_bg_normal_pressed = 2131231685;
    public static final int notification_icon_background = 2131231686;
    public static final int notification_template_icon_bg = 2131231688;
    public static final int notification_template_icon_low_bg = 2131231689;
    public static final int notification_tile_bg = 2131231690;
    public static final int notify_panel_notification_icon_bg = 2131231691;
    /**
     * The ot_ block runs without gaps from 2131231693 to 2131231717 at ottv_layout_bg, counting
     * the two static-block fields in its middle. Every value inside that span is therefore already
     * taken.
     */
    public static final int ot_back_arrow = 2131231693;
    public static final int ot_back_tvarrow = 2131231694;
    public static final int ot_banner_round_bg = 2131231695;
    public static final int ot_filter_icon_search = 2131231696;
    public static final int ot_filter_list_grayed_out = 2131231697;
    public static final int ot_forward_arrow = 2131231698;
    public static final int ot_forward_tvarrow = 2131231699;
    public static final int ot_group_item_bg_style = 2131231700;
    public static final int ot_ic_close = 2131231701;
    public static final int ot_ic_close_dark = 2131231702;
    public static final int ot_ic_copy = 2131231703;
    public static final int ot_ic_filter_selected = 2131231704;
    public static final int ot_list_bullet = 2131231705;
    public static final int ot_notif_loading = 2131231706;
    /**
     * Blank final set to 2131231707 in the static block, directly after ot_notif_loading at
     * 2131231706. As a non-constant, it is read at runtime from this class instead of being copied
     * into callers.
     */
    public static final int ot_notif_tick;
    /**
     * Likewise assigned 2131231708 in the static block, filling the slot before ot_tv_close at
     * 2131231709.
     */
    public static final int ot_search_border;
    public static final int ot_tv_close = 2131231709;
    public static final int ot_tv_round_bg = 2131231710;
    public static final int ot_tv_round_bg_selected = 2131231711;
    public static final int ot_tv_scrollbar = 2131231712;
    public static final int ot_tv_tickmark = 2131231713;
    public static final int ot_tv_tickmark_white = 2131231714;
    public static final int ot_vendor_filter_bg = 2131231715;
    public static final int ot_vl_alphabet_button_bg = 2131231716;
    public static final int ottv_layout_bg = 2131231717;
    /**
     * The remaining fields are spaced apart (2131231735, 2131231796) until the tooltip_frame_ pair
     * closes the table at 2131231802 and 2131231803.
     */
    public static final int powered_by_ot = 2131231735;
    public static final int test_level_drawable = 2131231796;
    public static final int tooltip_frame_dark = 2131231802;
    public static final int tooltip_frame_light = 2131231803;

    static {
        // Runs once, when the class is initialized, before any of these four fields can be read
        // from outside. Each blank final gets its single required assignment here, and the values
        // slot into the ascending sequence of the declarations above.
        ic_ag = 2131231286;
        ic_ot = 2131231465;
        ot_notif_tick = 2131231707;
        ot_search_border = 2131231708;
    }
}
