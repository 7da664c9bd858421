package com.brivirel.scanner.preview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.brivirel.scanner.NavigatorActivity
import com.brivirel.scanner.analytics.AnalyticsManager
import com.brivirel.scanner.analytics.event.MoreOptionsEvent
import com.brivirel.scanner.analytics.event.MoreOptionsPageDeletedEvent
import com.brivirel.scanner.app.R
import com.brivirel.scanner.databinding.DialogDocPreviewMoreBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class DocumentMoreDialogFragment : BottomSheetDialogFragment() {

    /**
     * The owner is the navigator's current fragment, not this dialog, so the dialog shares that
     * screen's view model. It throws if the activity is not a NavigatorActivity or has no
     * DocumentPreviewFragment.
     */
    @JvmField
    val viewModel: Lazy<DocumentPreviewViewModel> = sharedViewModel(
        owner = { requireNotNull((activity as NavigatorActivity).findFragmentByClass(DocumentPreviewFragment::class.java)) }
    )

    private var binding: DialogDocPreviewMoreBinding? = null

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogFragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tracked in onCreate, so it fires again whenever the fragment is recreated.
        AnalyticsManager.tracker.track(MoreOptionsPageDeletedEvent(MoreOptionsEvent.Source.DocView))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogDocPreviewMoreBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.renameGroup?.run {
            // All views referenced by the group share one listener
            val listener = DocumentMoreClickListener(this@DocumentMoreDialogFragment, 0)
            for (id in referencedIds) {
                rootView.findViewById<View>(id).setOnClickListener(listener)
            }
        }
        binding?.protectDoc?.setOnClickListener(DocumentMoreClickListener(this@DocumentMoreDialogFragment, 1))
        binding?.delete?.setOnClickListener(DocumentMoreClickListener(this@DocumentMoreDialogFragment, 2))
        // Bound to the view lifecycle, so updates stop once the dialog's view is destroyed.
        // (It fills the sheet as DocumentPreviewObserver's kind 28, which names these views titleView, dateView, thumbnailView
        // and protectButton and stays out with that observer.)
        viewModel.value.documentLive.observe(viewLifecycleOwner) { doc ->
            binding?.name?.text = doc.name
            // The date and page count, and the document's picture with rounded corners.
            val pages = resources.getQuantityString(R.plurals.scan_pages_plular, doc.pages.size, doc.pages.size)
            binding?.descriptionView?.text = getString(R.string.date_with_scan_pages,
                context?.let { android.text.format.DateFormat.getMediumDateFormat(it).format(doc.lastModified) }, pages)
            binding?.image?.let {
                val radius = resources.getDimensionPixelOffset(R.dimen.library_item_doc_preview_corner_radius)
                Glide.with(it).asBitmap().load(doc).apply(RequestOptions.placeholderOf(R.drawable.img_library_document_preview)
                    .transform(MultiTransformation(CenterCrop(), RoundedCorners(radius)))).into(it)
            }
            // The entry offers the opposite of the current state.
            binding?.protectDoc?.setText(if (doc.isSecured) R.string.action_unprotect_doc else R.string.action_protect_doc)
            binding?.protectDoc?.setCompoundDrawablesRelativeWithIntrinsicBounds(if (doc.isSecured) R.drawable.ic_unlock else R.drawable.ic_lock, 0, 0, 0)
        }
    }

}
