package com.dormevan.theirs.firebaseanalytics

/**
 * Firebase Analytics as the library hands it out; the instance is reached through
 * [FirebaseAnalyticsImpl].
 */
interface FirebaseAnalyticsApi
