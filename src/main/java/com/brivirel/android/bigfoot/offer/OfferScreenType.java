/*
 * Chooses whether offer shown and closed events are tracked as plain offer or cancel-survey
 * events.
 */
package com.brivirel.android.bigfoot.offer;

public enum OfferScreenType {
    DEFAULT,
    CANCEL_SURVEY
}
