/*
 * Export dialog for one document: onCreate builds a DocumentExportViewModel from the activity's
 * component name and the SharableDoc nav argument, and onViewCreated attaches the receivers child
 * fragment and subscribes to that view model. Progress toggles the bottom button, sub-dialog
 * events open the limit or page-number sheets as child dialogs, and limitedSend repeats the last
 * share with its receiver. onCreate must run before onViewCreated, because every later step reads
 * the view model it assigns. The bottom button always starts a PDF share, and onComplete closes
 * the dialog when a child screen finishes.
 */
package com.brivirel.scanner.export.singleFile.root

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.navArgs
import com.brivirel.scanner.NavigatorActivity
import com.brivirel.scanner.app.R
import com.brivirel.scanner.analytics.event.ShareDocumentEvent.Receiver as DocumentShareReceiver
import com.brivirel.scanner.databinding.FragmentSingleFileExportBinding
import com.brivirel.scanner.export.common.ExportCompletionListener
import com.brivirel.scanner.export.common.ShareType
import com.brivirel.scanner.export.common.strategy.RootExportStrategyHelper
import com.brivirel.scanner.export.singleFile.DocumentExportViewModel
import com.brivirel.scanner.export.singleFile.limit.LimitExportDialogFragment
import com.brivirel.scanner.export.singleFile.pageNumbering.placement.PlacePageNumberDialogFragment
import com.brivirel.scanner.export.singleFile.receivers.SingleFileExportReceiversFragment
import com.brivirel.scanner.getpremium.GetPremiumStartHelper
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf

class ExportFileDialogFragment : FullScreenDialogFragment(), ExportCompletionListener {

    /**
     * Resolved lazily from the fragment's arguments on first access; fromBundle throws if
     * sharableDoc is absent or null.
     */
    private val navArgs by navArgs<ExportFileDialogFragmentArgs>()

    /**
     * Assigned only in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: DocumentExportViewModel

    val premiumStartHelper = GetPremiumStartHelper(this)

    /**
     * Goes to the success screen only when the host activity is a NavigatorActivity; under any
     * other activity it does nothing.
     */
    private val finishListener: () -> Unit = {
        (activity as? NavigatorActivity)?.navigateTo(R.id.action_successExport)
    }

    override fun getTheme() = R.style.ExportBottomSheetDialogFragment

    /**
     * Null until onCreateView sets it, so callers reach the views through ?. and skip the work
     * when no view exists.
     */
    var binding: FragmentSingleFileExportBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = getViewModel<DocumentExportViewModel> {
            val sharableDoc = requireNotNull(navArgs.sharableDoc)
            // componentName is null if the fragment is not attached to an activity at this point.
            parametersOf(activity?.componentName, sharableDoc)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentSingleFileExportBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Passes finishListener so a finished export from the receivers list leads to the success
        // screen.
        RootExportStrategyHelper().attachReceiversFragment(
            this,
            viewModel,
            finishListener,
            SingleFileExportReceiversFragment()
        )

        // SingleFileExport-specific
        with(viewModel as DocumentExportViewModel) {
            // This cast holds because onCreate always assigns a DocumentExportViewModel.
            // Observers are bound to the view lifecycle, so they are dropped when the view is
            // destroyed.
            getProgress().observe(viewLifecycleOwner, ::onProgressChanged)
            subDialogs.observe(viewLifecycleOwner, ::onSubDialogChanged)
            sharedItemLoaded.observe(viewLifecycleOwner, ExportFileDialogObserver(this@ExportFileDialogFragment, 0))
            exportViewMode.observe(viewLifecycleOwner, ExportFileDialogObserver(this@ExportFileDialogFragment, 2))
            premiumShareSource.observe(viewLifecycleOwner, ExportFileDialogObserver(this@ExportFileDialogFragment, 1))
            // The limit sheet's "Send N pages": the share that met the limit goes again with the pages allowed.
            limitedSend.observe(viewLifecycleOwner) {
                // Any receiver not listed here, including null, falls back to the generic share
                // sheet with the current shareType and shareSource.
                when (shareReceiver) {
                    DocumentShareReceiver.Mail -> onEmailClick()
                    DocumentShareReceiver.WeChat -> onWeChatClick()
                    DocumentShareReceiver.QQ -> onQQClick()
                    DocumentShareReceiver.GoogleDrive -> onGoogleDriveClick()
                    DocumentShareReceiver.More -> shareMore()
                    DocumentShareReceiver.Print -> print()
                    DocumentShareReceiver.Pdf -> savePdf()
                    DocumentShareReceiver.Gallery -> saveImages()
                    else -> shareSheet(shareType, shareSource)
                }
            }
        }

        binding?.bottomLayout?.setOnClickListener { onExportButtonPressed() }
    }

    private fun onProgressChanged(exportInProgress: Boolean) {
        // The button is disabled while an export runs, so a second press cannot start another
        // export, and enabled again when progress turns false.
        binding?.bottomLayout?.isEnabled = !exportInProgress
    }

    private fun onSubDialogChanged(subDialog: ExportSubDialog?) {
        // Each sub-dialog maps to a fixed tag; a null value throws NoWhenBranchMatchedException
        // instead of being ignored.
        val (tag: String, fragment: DialogFragment) = when (subDialog) {
            ExportSubDialog.Limit -> FRAGMENT_EXPORT_LIMIT to LimitExportDialogFragment()
            ExportSubDialog.PlacePageNumber -> FRAGMENT_PLACE_NUMBER to PlacePageNumberDialogFragment()
            null -> throw NoWhenBranchMatchedException()
        }
        // The tag check stops a second copy of an open sheet. It also skips showing once state is
        // saved, because committing a fragment transaction then throws IllegalStateException.
        if (childFragmentManager.findFragmentByTag(tag) == null && !childFragmentManager.isStateSaved) {
            fragment.show(childFragmentManager, tag)
        }
    }

    private fun onExportButtonPressed() {
        // Always exports as PDF, whatever share type the view model last held.
        viewModel.shareSheet(ShareType.PDF, viewModel.shareSource)
    }

    /** A child screen (file info) is done: the export dialog closes. */
    override fun onComplete() {
        // Allows state loss so the dismissal still goes through if it arrives after the state has
        // been saved.
        dismissAllowingStateLoss()
    }

    companion object {
        const val DEFAULT_INDEX = 0
        /**
         * Tags used by onSubDialogChanged to find an already shown child dialog.
         */
        private const val FRAGMENT_EXPORT_LIMIT = "FRAGMENT_EXPORT_LIMIT"
        private const val FRAGMENT_PLACE_NUMBER = "FRAGMENT_PLACE_NUMBER"
    }
}
