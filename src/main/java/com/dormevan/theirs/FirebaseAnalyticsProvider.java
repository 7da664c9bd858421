/*
 * Marker interface with no members, used as the return type of TheirsFactory.getInstance.
 */
package com.dormevan.theirs;

public interface FirebaseAnalyticsProvider {
}
