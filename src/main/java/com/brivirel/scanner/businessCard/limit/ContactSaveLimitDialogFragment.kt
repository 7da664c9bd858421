/*
 * Shows a dialog telling the user the contact save limit is reached, with a preview of the first
 * scanned page and a button that starts the premium purchase flow. It reads the scan items and
 * premium status from the view model it shares with the preview screen. The dialog closes itself
 * when premium becomes true, when a save-contact event arrives, or when the close button is
 * tapped. The binding is created in onCreateView and then used by onViewCreated.
 */
package com.brivirel.scanner.businessCard.limit

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.brivirel.scanner.NavigatorActivity
import com.brivirel.scanner.ScannerRequestManager
import com.brivirel.scanner.app.R
import com.brivirel.scanner.businessCard.BusinessCardPreviewFragment
import com.brivirel.scanner.businessCard.BusinessCardViewModel
import com.brivirel.scanner.databinding.FragmentSaveContactLimitBinding
import com.brivirel.scanner.dialogs.WideTransparentBackDialogFragment
import com.brivirel.scanner.getpremium.GetPremiumStartHelper
import com.brivirel.scanner.analytics.event.PremiumSource
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ContactSaveLimitDialogFragment : WideTransparentBackDialogFragment() {

    /**
     * Every use goes through a safe call, so if the binding is null the image and the listeners
     * are skipped without an error.
     */
    private var binding: FragmentSaveContactLimitBinding? = null
    /**
     * The view model is shared with BusinessCardPreviewFragment, so this dialog sees that
     * screen's scan and premium state; requireNotNull throws if that fragment is not found.
     */
    private val viewModel by sharedViewModel<BusinessCardViewModel>(owner = {
        requireNotNull((activity as NavigatorActivity).findFragmentByClass(BusinessCardPreviewFragment::class.java))
    })
    /**
     * Bound to this fragment's lifecycle; the buy button starts it with ContactLimit as the
     * source.
     */
    private val premiumStartHelper = GetPremiumStartHelper(lifecycle)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSaveContactLimitBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the item at index 0 is previewed; a null list or a null first entry skips loading
        // the image.
        viewModel.scanItems.value?.let {
            it[0]?.let { item ->
                val corners = resources.getDimensionPixelOffset(R.dimen.business_card_rounded_corners)
                binding?.pageImageView?.let { imageView ->
                    val context = imageView.context
                    val file = item.imageFile
                    (Glide.with(context) as ScannerRequestManager)
                        .load(file)
                        // The cache key changes whenever the file is modified
                        .signature(ObjectKey(file.path + file.lastModified()))
                        .apply(
                            RequestOptions
                                .placeholderOf(R.drawable.bgr_empty_back_side_round_rectangle)
                                .transform(
                                    MultiTransformation<Bitmap>(
                                        CenterCrop(),
                                        RoundedCorners(corners)
                                    )
                                )
                        )
                        .into(imageView)
                }
            }
        }
        // A null or false status leaves the dialog open.
        viewModel.premiumStatus.observe(this) { isPremium ->
            if (isPremium == true) dismiss()
        }
        // Any emission closes the dialog; its payload is ignored.
        viewModel.saveContactEvent.observe(this) { dismiss() }
        binding?.closeImageView?.setOnClickListener { dismiss() }
        binding?.buyTextView?.setOnClickListener { premiumStartHelper.start(PremiumSource.ContactLimit) }
    }

    /**
     * A dimension resource id, not a pixel width.
     */
    override val dialogWidth: Int
        get() = R.dimen.export_limit_dialog_width

}
