/*
 * Gathers app, device, locale, carrier, advertising and Adjust attribution details from the
 * Android application taken from AppContext. Apart from application and configuration, every
 * property is a getter that reads its source again on each access, so two reads can differ. The
 * lazily cached configuration is shared by the locale, language and deviceType getters.
 * Advertising and package lookups catch their failures and return null, false or an empty string
 * instead of throwing.
 */
package com.brivirel.am4.util

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.telephony.TelephonyManager
import com.adjust.sdk.Adjust
import com.brivirel.android.AppContext
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import java.util.Locale
import timber.log.Timber

object UserEnvironmentInfo {
    private val application: Application = AppContext.app
    /**
     * Cached on first access, so locale, language and deviceType all read this one instance.
     */
    val configuration: Configuration by lazy { application.resources.configuration }

    val advertisingId: String?
        get() {
            // Each read makes a new Play services lookup, and any exception is logged and returned
            // as null.
            return try {
                AdvertisingIdClient.getAdvertisingIdInfo(application).id
            } catch (e: Exception) {
                Timber.e(e)
                null
            }
        }

    val adjustAdid: String?
        get() = Adjust.getAdid()

    val networkOperatorName: String?
        get() {
            val telephonyManager = application.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            return telephonyManager.networkOperatorName
        }

    val networkCountry: String?
        get() {
            val telephonyManager = application.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            return telephonyManager.networkCountryIso
        }

    val appName: String
        get() {
            // Starts empty, so a NameNotFoundException leaves an empty string rather than failing
            // the read.
            var appName = ""
            try {
                val packageManager = application.packageManager
                val packageInfo = packageManager.getApplicationInfo(application.packageName, 0)
                appName = packageInfo.loadLabel(packageManager).toString()
            } catch (ignored: PackageManager.NameNotFoundException) {
            }
            return appName
        }

    val platform: String
        get() = "android"

    val appVersion: String?
        get() {
            try {
                // versionName may itself be null, so null means either no version name or a failed
                // package lookup.
                return application.packageManager.getPackageInfo(application.packageName, 0).versionName
            } catch (ignored: PackageManager.NameNotFoundException) {
            }
            return null
        }

    val packageName: String
        get() = application.packageName

    val sdkVersion: String
        get() = Build.VERSION.SDK_INT.toString()

    val buildDisplay: String
        get() = Build.DISPLAY

    val language: String?
        get() = locale?.language

    val locale: Locale?
        get() {
            var locale: Locale? = null
            // Configuration.locales exists only from API 24, and its first entry is the top
            // preferred locale; for example, the list [fr_FR, en_US] yields fr_FR and the language
            // "fr".
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val locales = configuration.locales
                if (locales.size() > 0) {
                    locale = locales.get(0)
                }
            }
            // Falls back to the single locale on older releases or when the list is empty.
            return locale ?: configuration.locale
        }

    val libraryVersion: String
        get() = "2.25.1"

    val osVersion: String
        get() = Build.VERSION.RELEASE

    val deviceManufacturer: String
        get() = Build.MANUFACTURER

    val deviceModel: String
        get() = Build.MODEL

    /**
     * Each attribution getter asks Adjust again and yields null when no attribution object is
     * returned.
     */
    val attributionTrackerToken: String?
        get() = Adjust.getAttribution()?.trackerToken

    val attributionCreative: String?
        get() = Adjust.getAttribution()?.creative

    val attributionNetwork: String?
        get() = Adjust.getAttribution()?.network

    val attributionTrackerName: String?
        get() = Adjust.getAttribution()?.trackerName

    val attributionAdgroup: String?
        get() = Adjust.getAttribution()?.adgroup

    val attributionCampaign: String?
        get() = Adjust.getAttribution()?.campaign

    val attributionClickLabel: String?
        get() = Adjust.getAttribution()?.clickLabel

    val deviceType: String?
        get() {
            // The mask keeps only the size bits, so SIZE_LARGE combined with other flags reduces
            // to SIZE_LARGE and maps to "tablet"; an undefined size gives null.
            val screenLayout = configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
            return when (screenLayout) {
                Configuration.SCREENLAYOUT_SIZE_NORMAL, Configuration.SCREENLAYOUT_SIZE_SMALL -> "phone"
                Configuration.SCREENLAYOUT_SIZE_LARGE, Configuration.SCREENLAYOUT_SIZE_XLARGE -> "tablet"
                else -> null
            }
        }

    val isAdTrackingLimited: Boolean
        get() {
            return try {
                // Queried apart from advertisingId, so the two may come from different lookups; on
                // any exception it logs and returns false.
                AdvertisingIdClient.getAdvertisingIdInfo(application).isLimitAdTrackingEnabled
            } catch (e: Exception) {
                Timber.e(e)
                false
            }
        }
}
