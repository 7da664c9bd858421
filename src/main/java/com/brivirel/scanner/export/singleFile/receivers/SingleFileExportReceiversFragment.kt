/*
 * A child fragment of the single-file export dialog that shows the export receivers, driven by the
 * parent's DocumentExportViewModel. It must be hosted inside a parent fragment, since the view
 * model lookup requires one.
 */
package com.brivirel.scanner.export.singleFile.receivers

import com.brivirel.scanner.export.common.receivers.ExportReceiversFragment
import com.brivirel.scanner.export.common.receivers.ExportReceiversActions
import com.brivirel.scanner.export.singleFile.DocumentExportViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class SingleFileExportReceiversFragment : ExportReceiversFragment() {

    // Shares the view model owned by the parent export dialog
    override val viewModel: ExportReceiversActions
            by viewModel<DocumentExportViewModel>(ownerProducer = { parentFragment!! })
}
