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
import com.brivirel.scanner.basescanner.utils.InsetsHelper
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
        com.google.firebase.b.instanceof_(binding.toolbar)

        InsetsHelper.addTopMargin(binding.reasonFive)
        InsetsHelper.addBottomMargin(binding.reasonFour)

        // Indices 0 to 4 follow reasons one to five in order. The safe calls skip any reason view
        // that this layout lacks.
        binding.reasonOne?.setOnClickListener(CancelSurveyClickListener(this, 0))
        binding.reasonTwo?.setOnClickListener(CancelSurveyClickListener(this, 1))
        binding.reasonThree?.setOnClickListener(CancelSurveyClickListener(this, 2))
        binding.reasonFour?.setOnClickListener(CancelSurveyClickListener(this, 3))
        binding.reasonFive?.setOnClickListener(CancelSurveyClickListener(this, 4))

        // The origin is "Session Start" only when the launch intent sets OPEN_FROM_DEEP_LINK to
        // true. A missing extra counts as "Settings".
        val openedFromDeepLink = intent.getBooleanExtra("OPEN_FROM_DEEP_LINK", false)
        val origin = if (openedFromDeepLink) "Session Start" else "Settings"
        AnalyticsManager.tracker.track(TutorialScanSettingsEvent(abTest.ldTrackId, "Cancel Offer", origin))
    }

    companion object {

        /**
         * Sends the chosen reason's value under the "Reason" property. Being in the companion, it
         * can be called without an activity instance.
         */
        fun trackSurveyAnswered(reason: Reason) {
            val event = ScannerAnalyticsEvent(
                "Cancel Subscription Survey Answered",
                singletonMap("Reason", reason.value)
            )
            AnalyticsManager.tracker.track(event)
        }
    }
}
