/*
 * Pairs each annual plan state with a color resource id and a text color resource id. ACTIVE uses
 * the dark text color and INACTIVE uses white.
 */
package com.brivirel.scanner.settings.premium;

import com.brivirel.scanner.app.R;

public enum AnnualState {

    ACTIVE(R.color.premium_annual_btn, R.color.dark_text),
    INACTIVE(R.color.premium_not_annual_btn, R.color.white),
    ;

    private final int colorResId;
    private final int textColorResId;

    AnnualState(int colorResId, int textColorResId) {
        this.colorResId = colorResId;
        this.textColorResId = textColorResId;
    }

    public final int getColorResId() {
        return colorResId;
    }

    public final int getTextColorResId() {
        return textColorResId;
    }
}
