package com.dormevan.spidersense.domain.entities

/**
 * The device information class containing all the data related to the device.
 */
public data class DeviceInfo(
    /**
     * The app version of the user
     */
    val appVersion: String,
    /**
     * The app build number of the user
     */
    val appBuildNumber: Long,
    /**
     * The device model the user is using
     */
    val deviceModel: String,
    /**
     * The os version of the device of the user
     */
    val osVersion: String,
    /**
     * The locale of the device of the user
     */
    val locale: String,
    /**
     * The region of the user
     */
    val region: String
)
