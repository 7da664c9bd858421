/*
 * Shows a one-screen introduction of the QR code feature and records analytics for it. onCreate
 * inflates the view binding, applies window insets to the root layout and the button, loads the QR
 * image through Glide and attaches the button's click listener. Two events are tracked on every
 * creation and a close event on every destruction, so recreating the activity, as on rotation,
 * sends each event again.
 */
package com.brivirel.scanner.launch.featureIntroduction

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.banner.ui.DispatchClickListener
import com.brivirel.ktandroid.singletonMap
import com.brivirel.scanner.analytics.AnalyticsManager
import com.brivirel.scanner.analytics.event.ScannerAnalyticsEvent
import com.brivirel.scanner.analytics.event.TutorialScanSettingsEvent
import com.brivirel.scanner.app.R
import com.brivirel.scanner.basescanner.utils.doOnApplyWindowInsetsForAddingBottomMargins
import com.brivirel.scanner.basescanner.utils.doOnApplyWindowInsetsForTopPaddings
import com.brivirel.scanner.basescanner.utils.requestApplyInsetsWhenAttached
import com.brivirel.scanner.databinding.ActivityQrFeatureIntroductionBinding
import com.bumptech.glide.Glide

class QRCodeFeatureIntroductionActivity : AppCompatActivity() {

    /**
     * Nullable so it can be checked after inflation; every access below goes through safe calls.
     */
    private var binding: ActivityQrFeatureIntroductionBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityQrFeatureIntroductionBinding.inflate(layoutInflater)
        if (binding != null) {
            setContentView(binding?.root)
            binding?.rootConstraintLayout?.requestApplyInsetsWhenAttached()
            binding?.rootConstraintLayout?.doOnApplyWindowInsetsForTopPaddings()
            binding?.getStartedBtn?.doOnApplyWindowInsetsForAddingBottomMargins()
            AnalyticsManager.tracker.track(ScannerAnalyticsEvent("Feature Introduction Shown"))

            binding?.qrImageView?.let {
                Glide.with(this)
                    .asBitmap()
                    .load(R.drawable.qr_code_bgr)
                    .centerInside()
                    .into(it)
            }
            // The button opens the main screen and finishes; the close event is tracked from onDestroy.
            binding?.getStartedBtn?.setOnClickListener(DispatchClickListener(this, 15))
        }

        // Tracked outside the binding check, so it is sent even if that block is skipped.
        AnalyticsManager.tracker.track(
            TutorialScanSettingsEvent(
                "Whats New Displayed",
                singletonMap("Feature", "QR Code")
            )
        )
    }

    /**
     * Tracked before super.onDestroy, on every destruction including configuration changes.
     */
    override fun onDestroy() {
        AnalyticsManager.tracker.track(TutorialScanSettingsEvent("Whats New Closed"))
        super.onDestroy()
    }
}
