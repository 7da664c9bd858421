/*
 * Holds the rate-review screen's state: the chosen star rating, a lazily built feedback email body
 * and a signal that the store review step is ready. waitRateReview logs an event and posts to
 * reviewReady three seconds later. checkSelectedRate records in settings that a rating was picked.
 * The settings and A/B test helpers are resolved from Koin only on first use.
 */
package com.brivirel.scanner.rateReview

import android.app.Application
import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.brivirel.scanner.abTest.SubscriptionAbTest
import com.brivirel.scanner.analytics.AnalyticsManager
import com.brivirel.scanner.analytics.event.DocumentActionEvent
import com.brivirel.scanner.app.R
import com.brivirel.scanner.basescanner.jobScoped.ScopedAndroidViewModel
import com.brivirel.scanner.settings.AppSettings
import com.brivirel.scanner.settings.SettingsDefaults
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class RateReviewViewModel(val app: Application) : ScopedAndroidViewModel(app), KoinComponent {

    val settings = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<SettingsDefaults>() }
    val abTest = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<SubscriptionAbTest>() }

    /**
     * Whole stars written by RatingBarChangeListener and read for analytics; stays 0 until the
     * user touches the bar.
     */
    var rating: Int = 0

    var lastRatingTime: Long = 0

    var reviewRequested: Boolean = false

    /**
     * Built on first access and then reused, so the date line keeps the time of the first read.
     * NONE skips locking, so that first read should happen on one thread. The two leading newlines
     * leave room above the device details for the user's own text.
     */
    val feedbackText: String by lazy(LazyThreadSafetyMode.NONE) {
        val feedbackFormat = StringBuilder().run {
            // Device info
            append("\n\n")
            append("${Build.MANUFACTURER} ${Build.MODEL} Android ${Build.VERSION.RELEASE}")
            append("\nVersion: 1.67.4 (3507)")
            append("\nFlavor: google")
            append("\nDate: ")
            append(
                SimpleDateFormat(
                    app.resources.getString(R.string.date_format_for_feedback),
                    Locale.getDefault()
                ).format(
                    Date()
                )
            )
            val telephonyManager = app.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
            // Falls back to empty when the service or its value is missing, leaving "Country: "
            // with nothing after it; a value such as "de" is written as "DE".
            val country = telephonyManager?.networkCountryIso ?: ""
            append("\nCountry: ")
            append(country.uppercase(Locale.getDefault()))
            append("\nLDTrackID: ")
            append(abTest.value.getLdTrackId())

            toString()
        }
        feedbackFormat
    }

    private val mutableReviewReady = MutableLiveData<Unit>()
    val reviewReady: LiveData<Unit> = mutableReviewReady

    fun waitRateReview() {
        launch {
            AnalyticsManager.tracker.track(DocumentActionEvent("Rate Review"))
            // Observers of reviewReady get Unit about 3000 ms after the call; each call schedules
            // its own post.
            delay(3000L)
            mutableReviewReady.postValue(Unit)
        }
    }

    /**
     * Requires the SettingsDefaults bound in Koin to be an AppSettings, otherwise the cast throws.
     */
    fun checkSelectedRate() {
        launch {
            (settings.value as AppSettings).rateReviewSelected = true
        }
    }
}
