/*
 * Routes a start of the app to its first screen and reports where the start came from. onCreate
 * tracks the start source, then either opens a premium screen from a deep link or waits for
 * LauncherViewModel to post one LaunchAction and starts the matching activity, finishing itself
 * each time. Alongside, it connects an InstallReferrerClient, kept in a field so onDestroy can
 * close it. handleReferrer sends the referrer tag to Adjust only while the settings' referrerDone
 * flag is still false, then sets that flag.
 */
package com.brivirel.scanner.launch

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.android.installreferrer.api.InstallReferrerClient
import com.brivirel.ktandroid.singletonMap
import com.brivirel.scanner.ads.AdsEnabledCheck
import com.brivirel.scanner.analytics.AnalyticsManager
import com.brivirel.scanner.analytics.event.DeeplinkStartEvent
import com.brivirel.scanner.analytics.event.DocumentActionEvent
import com.brivirel.scanner.analytics.event.OpenScanEvent
import com.brivirel.scanner.analytics.event.OpenScanScreenEvent
import com.brivirel.scanner.analytics.event.PremiumSource
import com.brivirel.scanner.getpremium.GetPremiumStartHelper
import com.brivirel.scanner.launch.featureIntroduction.QRCodeFeatureIntroductionActivity
import com.brivirel.scanner.onboarding.OnBoardingVariant
import com.brivirel.scanner.onboarding.OnboardingActivity
import com.brivirel.scanner.onboarding.v2.OnBoardingV2Activity
import com.brivirel.scanner.onboarding.v2.OnBoardingV2SkipActivity
import com.brivirel.scanner.settings.SettingsDefaults
import com.brivirel.scanner.utils.mainStartIntent
import com.brivirel.scanner.utils.opensCameraAtStart
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf

@Suppress("DEPRECATION")
class LauncherActivity : AppCompatActivity(), AdsEnabledCheck, KoinComponent {

    /**
     * The view model receives the settings' firstTimeOpened as its createDemo argument; Koin's
     * viewModel delegate keeps one instance for this activity across configuration changes, so its
     * init routing runs once.
     */
    internal val viewModel: LauncherViewModel by viewModel {
        parametersOf(get<SettingsDefaults>().firstTimeOpened)
    }

    /**
     * Null until onCreate builds the client; kept only so onDestroy can end the connection.
     */
    private var referrerClient: InstallReferrerClient? = null

    override fun isEnabled() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The extra names the start source; any other value or a missing extra tracks nothing.
        when (intent.getStringExtra("STARTED_FROM_PARAM_NAME")) {
            "NOTIFICATION" -> AnalyticsManager.tracker.track(
                DeeplinkStartEvent("Start From Deeplink", singletonMap("Source", "Local"))
            )
            "INSTANT_APP" -> AnalyticsManager.tracker.track(DocumentActionEvent("Install From Instant App"))
        }
        // do not show onboarding screen if we need to open premium spot
        if (!handleIntentDeepLink()) {
            // Only reached when no premium deep link was handled, so a deep-link start never
            // routes to onboarding. The observation follows this activity's lifecycle, and each
            // branch ends in finish(), so the launcher does not stay in the back stack.
            viewModel.launchActions.observe(this) {
                when (it) {
                    LaunchAction.MainActivity -> {
                        startMainActivity(handleIntentDeepLink())
                    }
                    LaunchAction.PremiumSpot -> {
                        startMainActivity(viewModel.settings.onboardingShown)
                    }
                    LaunchAction.StartOnboarding -> {
                        startOnboardingActivity()
                    }
                    LaunchAction.StartFeatureIntroduction -> {
                        startStickerActivity()
                    }
                }
            }
        }

        // Building the client opens nothing; startConnection hands both the client and this
        // activity to InstallReferrerListener.
        val client = InstallReferrerClient.newBuilder(this).build()
        client?.startConnection(InstallReferrerListener(client, this))
        referrerClient = client
    }

    /**
     * Returns true if premium opened from deeplink.
     */
    private fun handleIntentDeepLink(): Boolean {
        // All three checks must pass: a data URI, the exact path /subscreen, and a spot query
        // parameter naming a PremiumSource entry. Any miss returns false and leaves routing to the
        // view model.
        val deepLink = intent.data ?: return false
        if (deepLink.path != "/subscreen") {
            return false // it's not premium deep link
        }
        val spotParam = deepLink.getQueryParameter("spot") ?: return false
        // The name match ignores case, so a spot value that differs from an entry name only in
        // letter case still selects that entry; an unknown value returns false.
        val spot = PremiumSource.entries.find { it.name.equals(spotParam, ignoreCase = true) }
                ?: return false
        GetPremiumStartHelper(lifecycle).startOnce(spot)
        return true
    }

    override fun onNewIntent(intent: Intent) {
        // setIntent must come first because handleIntentDeepLink reads the activity's intent
        // property, not this parameter; the result is ignored, so a new intent without a premium
        // link changes nothing.
        setIntent(intent)
        handleIntentDeepLink()
        super.onNewIntent(intent)
    }

    override fun onDestroy() {
        referrerClient?.endConnection()
        super.onDestroy()
    }

    private fun startMainActivity(inApp: Boolean) {
        val intent = mainStartIntent(this)
        // The splash event is tracked only when the main screen opens on the camera.
        if (opensCameraAtStart(this)) {
            AnalyticsManager.tracker.track(OpenScanScreenEvent(OpenScanEvent.Screen.Splash))
        }
        startActivity(intent)
        finish()
    }

    /**
     * onboardingVariant comes from the view model's onboarding config and stays Video if that
     * config failed. The when is an expression over the enum, so a new OnBoardingVariant fails to
     * compile until it gets a screen here.
     */
    private fun startOnboardingActivity() {
        // Every onboarding variant has its own screen.
        val screen = when (viewModel.onboardingVariant) {
            OnBoardingVariant.Video -> OnboardingActivity::class.java
            OnBoardingVariant.Intro -> OnBoardingV2Activity::class.java
            OnBoardingVariant.IntroWithSkip -> OnBoardingV2SkipActivity::class.java
        }
        startActivity(Intent(this, screen))
        finish()
    }

    /** Starts StickersActivity that will present single feature screen for existing user. */
    private fun startStickerActivity() {
        startActivity(Intent(this, QRCodeFeatureIntroductionActivity::class.java))
        finish()
    }

    companion object {
        private const val NO_FLAGS = 0

        /**
         * Acts only on a successful referrer read and only while referrerDone is false. Prefixing
         * "referrer?" lets Uri parse the raw referrer as a query string: for referrerUrl
         * "utm_source=a&adjust_ref_tag=xyz" the tag is "xyz" and the event carries refTag=xyz;
         * without that key the event is sent with no callback parameter.
         */
        @JvmStatic
        fun handleReferrer(activity: LauncherActivity, referrerOk: Boolean, referrerUrl: String) {
            if (referrerOk && !activity.viewModel.settings.referrerDone) {
                val event = AdjustEvent("YOUR_ADJUST_EVENT_TOKEN")
                val tag = Uri.parse("referrer?$referrerUrl")
                        .getQueryParameter("adjust_ref_tag")
                if (tag != null) {
                    event.addCallbackParameter("refTag", tag)
                }
                Adjust.trackEvent(event)
                // Set only after trackEvent returns, so an exception before this line leaves the
                // flag false and a later call can send the event again.
                activity.viewModel.settings.referrerDone = true
            }
        }
    }
}
