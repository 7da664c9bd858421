package com.brivirel.device.info.location

import android.app.Application

import com.brivirel.device.info.UserInfo

/**
 * Created with the user info on application start; the country itself is read from the
 * telephony service and the locale by UserInfo.getCountryCode.
 */
internal class CountryProvider(val application: Application) {

    /** The country code that UserInfo.getCountryCode finds, or null when none is known. */
    fun getCountry(): String? = UserInfo.getCountryCode().ifEmpty { null }
}
