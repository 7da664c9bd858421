package com.brivirel.android.bigfoot.offer

/**
 * This enum defines which event dispatch logic will be used for the current screen.
 */
public enum class OfferScreenType {
    /**
     * offerShown and offerClosed send code 0 for DEFAULT and 1 for CANCEL_SURVEY.
     */
    DEFAULT,
    CANCEL_SURVEY
}
