package com.brivirel.scanner.export.singleFile.limit

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.brivirel.scanner.NavigatorActivity
import com.brivirel.scanner.analytics.event.ShareDocumentEvent
import com.brivirel.scanner.export.common.ShareType

/**
 * Share-sheet variant. After premium is received it opens the share sheet rather than sharing
 * directly.
 */
class LimitShareSheetDialogFragment : LimitExportDialogFragment() {

    private var source: ShareDocumentEvent.Source = ShareDocumentEvent.Source.Library
    private var shareType: ShareType = ShareType.FILE
    private var skipDismissCallback = false

    override fun observeState() {
        viewModel.getPremiumReceivedEvent.observe(this) { event ->
            event.getIfNotHandled()?.let { onGetPremiumReceived() }
        }
    }

    private fun onGetPremiumReceived() {
        // Set before dismissing so onDismiss does not also navigate up.
        skipDismissCallback = true
        findNavController().navigateForShareSheet(viewModel.documentId, source, shareType)
        dismissWithoutCallback()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Any other dismissal returns the activity to the previous screen.
        if (!skipDismissCallback) {
            (activity as? NavigatorActivity)?.navigateUp()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            // The defaults apply only when the key is absent. enumValueOf throws if the stored
            // string names no constant.
            source = enumValueOf(it.getString("SOURCE", "Library"))
            shareType = enumValueOf(it.getString("SHARE_TYPE", "FILE"))
        }
        // Replaces the share button listener set by the base class. The header action keeps the
        // base sharePdf.
        binding?.actionSharePdf?.setOnClickListener { trySharePdf() }
    }

    private fun trySharePdf() {
        getPremiumStartHelper.tryToShareWithPremium(shareType)
    }

}
