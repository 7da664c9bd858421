/*
 * Holds app and device details (version, build number, model, OS version, locale, region) as a
 * data class with its own printed form.
 */
package com.dormevan.spidersense.domain.entities

data class RawEventData(
    val appVersion: String,
    val appBuildNumber: Long,
    val deviceModel: String,
    val osVersion: String,
    val locale: String,
    val region: String
) {
    /**
     * The printed label is DeviceInfo rather than RawEventData, so logs show these fields under
     * that name.
     */
    override fun toString(): String =
        "DeviceInfo(appVersion=$appVersion, appBuildNumber=$appBuildNumber, deviceModel=$deviceModel, " +
            "osVersion=$osVersion, locale=$locale, region=$region)"
}
