package com.brivirel.bigfoot.model.events.ad;

/**
 * Advertisement event type.
 */
public enum AdEventType {
    /**
     * Advertisement was clicked.
     */
    CLICK,
    /**
     * Advertisement view impression.
     */
    IMPRESSION;
}
