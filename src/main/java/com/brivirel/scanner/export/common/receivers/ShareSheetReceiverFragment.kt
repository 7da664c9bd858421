package com.brivirel.scanner.export.common.receivers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.brivirel.scanner.camera.multiscan.UiUpdateObserver
import com.brivirel.scanner.export.common.ExportLiveDataSource
import com.brivirel.scanner.databinding.FragmentSharesheetReceiverBinding

/**
 * Base Fragment class for Sharesheet receivers.
 */
abstract class ShareSheetReceiverFragment : Fragment() {
    var binding: FragmentSharesheetReceiverBinding? = null
    /**
     * Supplied by subclasses; both view callbacks are final, so this is their only hook.
     */
    abstract val viewModel: ExportLiveDataSource

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSharesheetReceiverBinding.inflate(inflater, container, false)
        return binding?.root
    }

    final override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Only progress is observed here; index 1 selects the UiUpdateObserver handler.
        // The export source's loading stream (its files event has one consumer, RootExportStrategyHelper).
        viewModel.progress.observe(viewLifecycleOwner, UiUpdateObserver(this, 1))
    }
}
