package com.dormevan.legal.privacy

/**
 * Category a tracker belongs to.
 */
enum class TrackingCategory {
    TECHNICAL,
    ANALYTICS,
    /**
     * Every tracker here uses PROFILING, except the Firebase analytics one, which uses ANALYTICS.
     */
    PROFILING,
}
