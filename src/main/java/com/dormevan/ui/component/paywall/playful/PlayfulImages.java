/*
 * Integer constants for the playful paywall's unlock-box images, the white back button icon and
 * the sparkles icon.
 */
package com.dormevan.ui.component.paywall.playful;

public abstract class PlayfulImages {
    public static final int im_playful_unlock_box_alight = 2131231577;
    public static final int im_playful_unlock_box_splice = 2131231579;
    public static final int im_playful_unlock_box_remini = 2131231578;
    public static final int ic_back_button_white = 2131231298;
    public static final int ic_sparkles = 2131231546;
}
