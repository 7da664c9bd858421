package com.brivirel.scanner.preview

import com.brivirel.scanner.ads.Advertiser
import com.brivirel.scanner.app.R
import com.brivirel.scanner.imagepicker.CanceledResult
import com.brivirel.scanner.imagepicker.ErrorResult
import com.brivirel.scanner.imagepicker.PickerResult
import com.brivirel.scanner.imagepicker.UrisResult
import com.brivirel.scanner.rewarded.BaseRewardedActivity
import com.brivirel.scanner.rewarded.RewardedPremiumSource
import com.bumptech.glide.d
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class ImagePickerResultLambda(private val fragment: DocumentPreviewFragment) : Lambda<Unit>(1),
    Function1<PickerResult, Unit> {
    override fun invoke(p1: PickerResult) {
        // Runs before the branch, so every outcome unlocks the tag, including cancel and error.
        Advertiser.unlockByTag("Preview.PickFromGallery")
        when (p1) {
            is UrisResult -> {
                val remainingScans = fragment.viewModel.scanLimitPolicy.remainingScans()
                // Offers the rewarded unlock only when the pick exceeds remaining scans (for
                // example 2 left and 3 picked), and never while recognition is pending.
                if (remainingScans < p1.uris.size &&
                    !fragment.isPendingRecognition
                ) {
                    //Try to unlock limit for images
                    val callback = ImagesPickedCallback(fragment, p1.uris)
                    val activity = fragment.activity
                    (activity as? BaseRewardedActivity)?.showRewardedOffer(
                        RewardedPremiumSource.ScanLimit,
                        ShowScanRewardedOfferCallback(fragment, callback),
                        fragment::showScanLimitAlertDialog,
                        null
                    )

                } else {
                    //Import images directly to doc
                    fragment.importImages(p1.uris)
                }
            }

            is ErrorResult -> fragment.context?.let { d.r(it, R.string.error_scanning, 0) }
            is CanceledResult -> Unit
        }
    }

}
