/*
 * Holds no state or behaviour; ConsentManager.analytics supplies it lazily before consent events
 * are sent.
 */
package com.brivirel.consent.analytics;

public final class ConsentAnalytics {
}
