/*
 * Marker interface with no members, implemented by FirebaseAnalyticsSource.
 */
package com.dormevan.theirs.firebaseanalytics;

public interface FirebaseAnalyticsHolder {
}
