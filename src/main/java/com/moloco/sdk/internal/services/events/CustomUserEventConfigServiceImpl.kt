/*
 * Keeps one user-event configuration, starting from a default; configure replaces it whole, and
 * each getter reads the current value.
 */
package com.moloco.sdk.internal.services.events

import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CustomUserEventConfigService

internal class CustomUserEventConfigServiceImpl : CustomUserEventConfigService {

    /**
     * The getters answer from defaultUserEventConfig until configure is first called.
     */
    private var config: UserEventConfig = defaultUserEventConfig

    override fun isCustomUserEventReportingEnabled(): Boolean = config.eventReportingEnabled

    override fun isUserTrackingEnabled(): Boolean = config.userTrackingEnabled

    override fun applicationBackgroundUrl(): String = config.appBackgroundUrl

    override fun applicationForegroundUrl(): String = config.appForegroundUrl

    override fun configure(
        eventReportingEnabled: Boolean,
        userTrackingEnabled: Boolean,
        appBackgroundUrl: String,
        appForegroundUrl: String,
    ) {
        // A new UserEventConfig is assigned rather than editing fields, so all four settings
        // change in one assignment and the old values are dropped.
        config = UserEventConfig(
            eventReportingEnabled = eventReportingEnabled,
            userTrackingEnabled = userTrackingEnabled,
            appBackgroundUrl = appBackgroundUrl,
            appForegroundUrl = appForegroundUrl,
        )
    }
}
