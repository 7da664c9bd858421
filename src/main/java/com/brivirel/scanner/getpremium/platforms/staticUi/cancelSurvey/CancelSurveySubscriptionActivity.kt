/*
 * Shows the cancel-subscription survey screen. It inflates the layout and shifts the close icon
 * and last reason button clear of the system bars. It wires four reason buttons and the close icon
 * to CancelSurveyClickListener, each with its own index, and logs an opening event.
 * trackSurveyAnswered is a static hook that logs the chosen reason without needing an activity
 * instance.
 */
package com.brivirel.scanner.getpremium.platforms.staticUi.cancelSurvey

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.internal.StabilityInferred
import com.brivirel.ktandroid.singletonMap
import com.brivirel.scanner.abTest.SubscriptionAbTest
import com.brivirel.scanner.analytics.AnalyticsManager
import com.brivirel.scanner.analytics.event.CancelSubscriptionSurveyAnsweredEvent.Reason
import com.brivirel.scanner.analytics.event.ScannerAnalyticsEvent
import com.brivirel.scanner.analytics.event.TutorialScanSettingsEvent
import com.brivirel.scanner.basescanner.utils.doOnApplyWindowInsetsForAddingBottomMargins
import com.brivirel.scanner.basescanner.utils.doOnApplyWindowInsetsForAddingTopMargins
import com.brivirel.scanner.basescanner.utils.requestApplyInsetsWhenAttached
import com.brivirel.scanner.databinding.ActivityCancelSurveyBinding
import org.koin.android.ext.android.inject
import org.koin.core.component.KoinComponent

@StabilityInferred(parameters = 0)
class CancelSurveySubscriptionActivity : AppCompatActivity(), KoinComponent {

    private lateinit var binding: ActivityCancelSurveyBinding
    private val abTest: SubscriptionAbTest by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCancelSurveyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Insets are dispatched only once the root is attached, so the margin handlers registered
        // on the next lines still receive the first pass.
        binding.rootLayout.requestApplyInsetsWhenAttached()

        binding.closeImageView.doOnApplyWindowInsetsForAddingTopMargins()
        binding.reason4Button.doOnApplyWindowInsetsForAddingBottomMargins()

        // Indices 0 to 3 follow the four reasons in order; 4 is the close button, which only
        // finishes.
        binding.reason1Button.setOnClickListener(CancelSurveyClickListener(this, 0))
        binding.reason2Button.setOnClickListener(CancelSurveyClickListener(this, 1))
        binding.reason3Button.setOnClickListener(CancelSurveyClickListener(this, 2))
        binding.reason4Button.setOnClickListener(CancelSurveyClickListener(this, 3))
        binding.closeImageView.setOnClickListener(CancelSurveyClickListener(this, 4))

        // The origin is "Session Start" when OPEN_FROM_DEEP_LINK is true and "Settings" when the
        // extra is false or absent; the track id comes from the injected SubscriptionAbTest.
        val openedFromDeepLink = intent.getBooleanExtra("OPEN_FROM_DEEP_LINK", false)
        val origin = if (openedFromDeepLink) "Session Start" else "Settings"
        AnalyticsManager.tracker.track(TutorialScanSettingsEvent(abTest.ldTrackId, "Cancel Offer", origin))
    }

    companion object {

        @JvmStatic
        fun trackSurveyAnswered(reason: Reason) {
            val event = ScannerAnalyticsEvent(
                "Cancel Subscription Survey Answered",
                singletonMap("Reason", reason.value)
            )
            AnalyticsManager.tracker.track(event)
        }
    }
}
