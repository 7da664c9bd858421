package com.brivirel.device.info

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.telephony.TelephonyManager
import com.brivirel.android.AppContext
import com.brivirel.device.info.location.CountryProvider
import com.brivirel.device.info.location.RegionProvider
import timber.log.Timber

/**
 * Provides user-specific info such as locale and location.
 */
@Suppress("MemberVisibilityCanBePrivate")
object UserInfo {

    private val application: Application = AppContext.app

    /**
     * Created on first use; it asks the region API (the location-based provider of another version
     * stands nowhere).
     */
    private val regionProvider: RegionProvider by lazy {
        RegionProvider()
    }

    private val countryProvider: CountryProvider by lazy {
        CountryProvider(application)
    }

    private val configuration: Configuration by lazy {
        application.resources.configuration
    }

    /**
     * Gets country code from the network, the SIM card or the locale, in that order
     * @return country code or empty string
     */
    fun getCountryCode(): String {
        // creates the country provider
        countryProvider
        val telephonyManager =
            AppContext.app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // Each source may throw; errors are logged and, like empty results, move on to the next
        // source.
        val networkCountry: String? = try {
            telephonyManager.networkCountryIso
        } catch (e: Exception) {
            Timber.e(e, "Unable to get network country")
            null
        }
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
            // The locale country may itself be empty; only null is turned into an empty string.
            AppContext.app.resources.configuration.let { config ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) config.locales.get(0) else config.locale
            }.country
        } catch (e: Exception) {
            Timber.e(e, "Unable to get locale country")
            null
        }
        return localeCountry ?: ""
    }

    /**
     * Fetches the region in the background and stores it.
     */
    fun updateRegion() = regionProvider.update()

    /**
     * Gets language
     * @return language
     */
    fun getLanguage(): String? {
        // Prefers the first entry of the locale list; an empty list, or a platform without one,
        // falls back to the deprecated single locale.
        return ((if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            configuration.locales.takeIf { it.size() > 0 }?.get(0) else null)
            ?: configuration.locale)?.language
    }
}
