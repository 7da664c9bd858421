package com.brivirel.android.analytics;

import unnamed.wp4;

/**
 * [DataCollectionConsent] defines states of data collection consent
 */
public enum DataCollectionConsent {

    /**
     * User has not yet made determination
     */
    @wp4("not_determined")
    NOT_DETERMINED,

    /**
     * User has authorized consent
     */
    @wp4("authorized")
    AUTHORIZED,

    /**
     * User has denied the consent
     */
    @wp4("denied")
    DENIED

}
