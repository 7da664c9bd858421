/*
 * Holds the single AnalyticsEvent, built from 19 and 0, that the business-card handlers share.
 */
package com.brivirel.scanner.businessCard;

import com.brivirel.scanner.analytics.event.AnalyticsEvent;

public abstract class BusinessCardDefaults {
    public static final AnalyticsEvent defaultEvent = new AnalyticsEvent(19, 0);
}
