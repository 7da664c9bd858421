package com.brivirel.scanner.export.multiFile.receivers

import com.brivirel.scanner.export.common.ExportLiveDataSource
import com.brivirel.scanner.export.common.receivers.ShareSheetReceiverFragment
import com.brivirel.scanner.export.multiFile.ExportMultiFilesViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class MultiFilesShareSheetReceiverFragment : ShareSheetReceiverFragment() {

    // Shared with the parent export fragment
    private val exportViewModel by viewModel<ExportMultiFilesViewModel>(ownerProducer = { parentFragment!! })

    /**
     * The parent's export view model supplies the export streams.
     */
    override val viewModel: ExportLiveDataSource
        get() = exportViewModel.exportSource
}
