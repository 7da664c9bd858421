package com.dormevan.pico.domain.entities.additionalInfo.pico

/**
 * The information Pico adds to every event: app, device, install, monetization, experiments and
 * the user's ids. Each section maps onto the user part of the uploaded event.
 */
data class PicoAdditionalInfo(
    val app: App,
    val device: Device,
    val install: Install,
    val monetization: Monetization,
    val experiment: Experiment,
    val userIds: UserIds,
) : PicoAdditionalInfo2 {
    data class App(
        val appId: String,
        val appVersion: String,
        val bundleVersion: String,
        val appLanguage: String,
        val isBaseline: Boolean?,
        val isFree: Boolean?,
    )

    data class Device(
        val country: String,
        val language: String,
        val locale: String,
        val timezoneSeconds: Int,
        val timezoneName: String,
        val daylightSaving: Boolean,
        val androidVersion: String,
        val osVersionRelease: String,
        val osBuildId: String,
        val screenSize: Double,
        val manufacturer: String,
        val model: String,
    )

    data class Install(val installedBeforePico: Boolean)

    data class Monetization(val isPayingUser: Boolean, val subscriptionType: String?)

    data class Experiment(val segments: Map<String, Int>)

    data class UserIds(val ids: Map<String, String>)
}
