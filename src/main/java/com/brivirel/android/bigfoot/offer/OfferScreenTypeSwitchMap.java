/*
 * Maps OfferScreenType ordinals to case numbers, DEFAULT to 1 and CANCEL_SURVEY to 2, others left
 * 0; a constant missing at run time is skipped via NoSuchFieldError.
 */
package com.brivirel.android.bigfoot.offer;

public abstract class OfferScreenTypeSwitchMap {

    public static final int[] $SwitchMap$com$brivirel$android$bigfoot$offer$OfferScreenType;

    static {
        int[] iArr = new int[OfferScreenType.values().length];
        try {
            iArr[OfferScreenType.DEFAULT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[OfferScreenType.CANCEL_SURVEY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$brivirel$android$bigfoot$offer$OfferScreenType = iArr;
    }
}
