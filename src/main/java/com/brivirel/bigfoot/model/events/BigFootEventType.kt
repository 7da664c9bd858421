package com.brivirel.bigfoot.model.events

/**
 * Enumeration of [BigFootEvent] types to conveniently distinguish them
 *
 */
enum class BigFootEventType {

    /**
     * Custom event
     */
    CUSTOM,

    /**
     * User session event
     */
    SESSION,

    /**
     * A context value changed
     */
    CHANGE_CONTEXT,

    /**
     * A property value changed
     */
    CHANGE_PROPERTY,


    /**
     * A/B test event
     */
    EXPERIMENT,

    /**
     * Campaign attribution information
     *
     * @see [AttributionEvent]
     */
    ATTRIBUTION,

    /**
     * Offer screen state event
     */
    OFFER_SCREEN,

    /**
     * Some user actions on reactivation campaign
     */
    REACTIVATION_SCREEN,

    /**
     * Purchase-related event
     */
    PURCHASE,

    /**
     * Billing subscription's state event
     */
    BILLING,

    /**
     * Internet connection state event
     */
    INTERNET_CONNECTION,

    /**
     * GDPR consent event
     */
    GDPR_CONSENT,

    /**
     * Ads event
     */
    ADS,

    /**
     * Permission event
     */
    PERMISSION,

    /**
     * Marketing event
     */
    MARKETING,
    /**
     * Authentication event
     */
    AUTH,
    /**
     * User onboarding event
     */
    ONBOARDING,
    /**
     * Email event
     */
    EMAIL,

    /**
     * User shown a screen/view
     */
    SCREEN
}
