/*
 * Reports user-facing locale, time zone, country and region data taken from the application's
 * configuration, the telephony service and two lazily built providers. Country code resolution
 * tries the network, then the SIM, then the locale, and stops at the first non-empty value. Region
 * work is delegated to the region provider. The region is refreshed either by direct calls or,
 * once subscribeToChanges has been called, by a matching session-state result code.
 */
package com.brivirel.device.info

import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager
import com.brivirel.device.info.location.RegionProvider
import java.util.Locale
import java.util.TimeZone
import com.brivirel.android.sessiontracker.SessionTracker
import com.brivirel.android.AppContext
import com.brivirel.device.info.location.CountryProvider
import timber.log.Timber

/**
 * Provides user-specific info such as locale and location.
 */
object UserInfo {

    private val application = AppContext.instance.application
    private val configuration by lazy {
        application.resources.configuration
    }
    private val countryProvider by lazy {
        CountryProvider(application)
    }
    private val regionProvider by lazy {
        RegionProvider()
    }

    fun getTimeZoneName(): String {
        return TimeZone.getDefault().getDisplayName(Locale.US)
    }

    fun getTimeZoneId(): String {
        return TimeZone.getDefault().id
    }

    fun getLanguage() = getLocale()?.language

    /**
     * On API 24 and above, the first entry of the locale list is used, or null when the list is
     * empty; that null, and a null locale on older versions, fall back to the deprecated single
     * locale field.
     */
    fun getLocale() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        configuration.locales.let { locales ->
            if (locales.size() > 0) locales.get(0) else null
        }
    } else {
        configuration.locale
    } ?: configuration.locale

    fun getCountry(): String? = countryProvider.getCountry()

    /**
     * Gets country code from the network, the SIM card or the locale, in that order
     * @return country code or empty string
     */
    fun getCountryCode(): String {
        // creates the country provider
        countryProvider
        val telephonyManager =
            AppContext.app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val networkCountry: String? = try {
            telephonyManager.networkCountryIso
        } catch (e: Exception) {
            Timber.e(e, "Unable to get network country")
            null
        }
        // An empty ISO string counts as missing, just as null does, so an empty network value
        // falls through to the SIM check and then to the locale.
        if (!networkCountry.isNullOrEmpty()) {
            return networkCountry
        }
        val simCountry: String? = try {
            telephonyManager.simCountryIso
        } catch (e: Exception) {
            Timber.e(e, "Unable to get sim country")
            null
        }
        if (!simCountry.isNullOrEmpty()) {
            return simCountry
        }
        val localeCountry: String? = try {
            AppContext.app.resources.configuration.let { config ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) config.locales.get(0) else config.locale
            }.country
        } catch (e: Exception) {
            Timber.e(e, "Unable to get locale country")
            null
        }
        // The locale's country can itself be an empty string, and the empty string is also
        // returned when reading the locale throws.
        return localeCountry ?: ""
    }

    fun getNetworkCountryIso(): String? {
        return (application.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).networkCountryIso
    }

    fun getNetworkOperatorName(): String? {
        return (application.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).networkOperatorName
    }

    fun subscribeToChanges() {
        // Only result code 101 reacts, by refreshing the region; every other code is ignored.
        SessionTracker.getInstance().sessionState.subscribe { resultCode ->
            when (resultCode) {
                // Result code that triggers a region refresh
                101 -> {
                    updateRegion()
                }
            }
        }
    }

    fun observeRegion() = regionProvider.observeRegion()

    fun updateRegion() = regionProvider.update()
}
