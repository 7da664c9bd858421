/*
 * Integer constants keyed by duration unit (days, weeks, months and years) for the playful
 * paywall.
 */
package com.dormevan.ui.component.paywall.playful;

public abstract class PlayfulDurationStrings {
    public static final int duration_n_days = 2131886089;
    public static final int duration_n_months = 2131886090;
    public static final int duration_n_years = 2131886092;
    public static final int duration_n_weeks = 2131886091;
}
