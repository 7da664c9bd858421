/*
 * Shows the info area of the multi-file export sheet, using the export view model owned by the
 * parent fragment. Shared-item updates animate the next layout change. The close button either
 * clears a share error or, through the listener set at attach time, tells the parent that the
 * export is done.
 */
package com.brivirel.scanner.export.multiFile.info

import android.content.Context
import android.os.Bundle
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.brivirel.scanner.databinding.FragmentExportMultiDocsInfoBinding
import com.brivirel.scanner.export.common.ExportCompletionListener
import com.brivirel.scanner.export.multiFile.ExportMultiFilesViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class ExportMultiFilesInfoFragment : Fragment() {

    // Shared with the parent export fragment
    private val viewModel by viewModel<ExportMultiFilesViewModel>(ownerProducer = { parentFragment!! })

    var host: ExportCompletionListener? = null

    var binding: FragmentExportMultiDocsInfoBinding? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If there is a parent that does not implement ExportCompletionListener, this cast throws;
        // with no parent, host stays null.
        host = parentFragment as ExportCompletionListener?
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentExportMultiDocsInfoBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDetach() {
        super.onDetach()
        host = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The emitted value is unused, and each emission only starts a delayed transition so that
        // the layout changes that follow are animated.
        viewModel.sharedItem.observe(viewLifecycleOwner) {
            (binding?.root as? ViewGroup)?.let { TransitionManager.beginDelayedTransition(it) }
        }

        binding?.closeView?.setOnClickListener {
            val error = viewModel.shareError
            // While an error is showing, close resets the error state and keeps the sheet open,
            // and only with no error does it end the export.
            if (error != null) {
                viewModel.ignoreErrorAndResetState()
            } else {
                host?.onComplete()
            }
        }
    }
}
