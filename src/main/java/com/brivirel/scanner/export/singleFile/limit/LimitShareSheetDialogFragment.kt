/*
 * Specializes the export-limit dialog for the share flow. It reads the share source and type from
 * its arguments and replaces the buy, close and send click handlers the base class set, and on
 * dismissal it navigates up unless the send button started that dismissal.
 */
package com.brivirel.scanner.export.singleFile.limit

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import app.banner.ui.DispatchClickListener
import com.brivirel.scanner.NavigatorActivity
import com.brivirel.scanner.analytics.event.PremiumSource
import com.brivirel.scanner.analytics.event.ShareDocumentEvent
import com.brivirel.scanner.camera.multiscan.UiUpdateObserver
import com.brivirel.scanner.export.common.ShareType

class LimitShareSheetDialogFragment : LimitExportDialogFragment() {

    internal var source: ShareDocumentEvent.Source = ShareDocumentEvent.Source.Library
    internal var shareType: ShareType = ShareType.FILE
    /**
     * Only the send button sets this, so the dismissal it causes does not also navigate up.
     */
    internal var skipDismissCallback = false

    /** Once premium is had, the dialog closes and the share goes ahead. */
    override fun observeState() {
        viewModel.premiumLiveData.observe(viewLifecycleOwner, UiUpdateObserver(this, 4))
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (!skipDismissCallback) {
            (activity as? NavigatorActivity)?.navigateUp()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // enumValueOf throws if an argument holds a name that is not a constant; a missing key
        // falls back to the same defaults the fields start with.
        arguments?.let {
            source = enumValueOf(it.getString("SOURCE", "Library"))
            shareType = enumValueOf(it.getString("SHARE_TYPE", "FILE"))
        }
        // These replace the listeners super.onViewCreated set on the same views, so they must run
        // after it.
        binding?.buyTextView?.setOnClickListener { trySharePdf() }
        binding?.closeImageView?.setOnClickListener(DispatchClickListener(this, 8))
        // "Send N pages" keeps the share sheet, which sends them (as the premium path does).
        binding?.sendPagesTextView?.setOnClickListener { skipDismissCallback = true; LimitExportDialogClickListener(this, 1).onClick(it) }
    }

    private fun trySharePdf() {
        premiumStartHelper.start(PremiumSource.ShareLimit)
    }

}
