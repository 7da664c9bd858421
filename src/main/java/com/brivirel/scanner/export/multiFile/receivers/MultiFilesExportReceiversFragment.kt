package com.brivirel.scanner.export.multiFile.receivers

import com.brivirel.scanner.export.common.receivers.ExportReceiversFragment
import com.brivirel.scanner.export.common.receivers.ExportReceiversActions
import com.brivirel.scanner.export.multiFile.ExportMultiFilesViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class MultiFilesExportReceiversFragment : ExportReceiversFragment() {

    // Shared with the parent export fragment
    private val exportViewModel by viewModel<ExportMultiFilesViewModel>(ownerProducer = { parentFragment!! })

    /**
     * The parent's export view model supplies the receivers' actions.
     */
    override val viewModel: ExportReceiversActions
        get() = exportViewModel.receiversActions
}
