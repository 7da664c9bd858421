package com.brivirel.scanner.launch.featureIntroduction

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
//GAP(F) import com.brivirel.ktandroid.singletonMap
//GAP(F) import com.brivirel.scanner.analytics.AnalyticsManager
//GAP(F) import com.brivirel.scanner.analytics.event.ScannerAnalyticsEvent
//GAP(F) import com.brivirel.scanner.analytics.event.TutorialScanSettingsEvent
import com.brivirel.scanner.app.R
import com.brivirel.scanner.basescanner.utils.doOnApplyWindowInsetsForAddingBottomMargins
import com.brivirel.scanner.basescanner.utils.doOnApplyWindowInsetsForTopPaddings
import com.brivirel.scanner.databinding.ActivityQrFeatureIntroductionBinding
import com.bumptech.glide.Glide

class QRCodeFeatureIntroductionActivity : AppCompatActivity() {

    private var binding: ActivityQrFeatureIntroductionBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityQrFeatureIntroductionBinding.inflate(layoutInflater)
        if (binding != null) {
            setContentView(binding?.root)
            //GAP binding?.rootConstraintLayout?.let { com.google.firebase.b.instanceof_(it) }
            binding?.rootConstraintLayout?.doOnApplyWindowInsetsForTopPaddings()
            binding?.getStartedBtn?.doOnApplyWindowInsetsForAddingBottomMargins()
            //GAP(F) AnalyticsManager.tracker.track(ScannerAnalyticsEvent(event = "Feature Introduction Shown"))

            binding?.qrImageView?.let {
                Glide.with(this)
                    .asBitmap()
                    .load(R.drawable.qr_code_bgr)
                    .centerInside()
                    .into(it)
            }
            // The button only finishes the activity; the close event is tracked from onDestroy.
            binding?.getStartedBtn?.setOnClickListener { finish() }
        }

        // Sits outside the binding check, so it is tracked on every onCreate, including
        // recreation, alongside the shown event above.
        //GAP(F) AnalyticsManager.tracker.track(
        //GAP(F)     TutorialScanSettingsEvent(
        //GAP(F)         event = "Whats New Displayed",
        //GAP(F)         attribute = singletonMap("Feature", "QR Code")
        //GAP(F)     )
        //GAP(F) )
    }

    override fun onDestroy() {
        // Logged before super.onDestroy. It fires on every destruction, including recreation after
        // a configuration change, not only after the button.
        //GAP(F) AnalyticsManager.tracker.track(TutorialScanSettingsEvent("Whats New Closed"))
        super.onDestroy()
    }
}
