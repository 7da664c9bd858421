/*
 * Integer constants named after the playful paywall's confetti and star animations, gathered on an
 * abstract holder that only carries constants.
 */
package com.dormevan.ui.component.paywall.playful;

public abstract class PlayfulAnimationResources {
    public static final int confetti = 2131951620;
    public static final int playful_b_entrance_star = 2131951638;
    public static final int playful_b_shuffle_star = 2131951639;
    public static final int playful_c_opening_star_c = 2131951640;
    public static final int playful_c_opening_star_l = 2131951641;
    public static final int playful_c_opening_star_r = 2131951642;
    public static final int playful_d_paywall_star = 2131951643;
}
