/*
 * Handles the outcome of picking images from the gallery for the preview fragment. A successful
 * pick goes straight to importImages, unless it exceeds the remaining scan allowance while no
 * recognition is pending. In that case a rewarded offer is shown, and its callback holds the
 * picked images for a later import. An error shows a toast and a cancel does nothing.
 */
package com.brivirel.scanner.preview

import com.brivirel.scanner.ads.Advertiser
import com.brivirel.scanner.app.R
import com.brivirel.scanner.imagepicker.ImagePickerCanceled as CanceledResult
import com.brivirel.scanner.imagepicker.Error as ErrorResult
import com.brivirel.scanner.imagepicker.ImagePickerResult as PickerResult
import com.brivirel.scanner.imagepicker.Success as UrisResult
import com.brivirel.scanner.rewarded.BaseRewardedActivity
import com.brivirel.scanner.rewarded.RewardedPremiumSource
import com.brivirel.ktandroid.platform.widget.showToast
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class ImagePickerResultLambda(private val fragment: DocumentPreviewFragment) : Lambda<Unit>(1),
    Function1<PickerResult, Unit> {
    override fun invoke(p1: PickerResult) {
        // The tag is unlocked first, for every result kind, including cancel and error.
        Advertiser.unlockByTag("Preview.PickFromGallery")
        when (p1) {
            is UrisResult -> {
                val remainingScans = fragment.viewModel.scanLimitPolicy.remainingScans
                // For example, with 2 scans left and 3 images picked, 2 < 3, so the offer is shown
                // instead of importing.
                if (remainingScans < p1.images.size &&
                    !fragment.isPendingRecognition
                ) {
                    //Try to unlock limit for images
                    val callback = ImportPickedImages(fragment, p1.images)
                    val activity = fragment.activity
                    (activity as? BaseRewardedActivity)?.showRewardedOffer(
                        RewardedPremiumSource.ScanLimit,
                        RewardedOfferShown(fragment, callback),
                        fragment::showScanLimitAlertDialog,
                        {}
                    )

                } else {
                    //Import images directly to doc
                    fragment.importImages(p1.images)
                }
            }

            is ErrorResult -> fragment.context?.let { showToast(it, R.string.error_scanning, 0) }
            is CanceledResult -> Unit
        }
    }

}
