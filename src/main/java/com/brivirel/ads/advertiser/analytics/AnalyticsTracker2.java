/*
 * Declares an interface with no members, so a class can implement it without adding any methods.
 */
package com.brivirel.ads.advertiser.analytics;

public interface AnalyticsTracker2 {
}
