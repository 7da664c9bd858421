/*
 * Hosts the multi-file export as a bottom sheet dialog. It builds the export view model from the
 * documents in the navigation arguments and the activity's component name, and child fragments get
 * the same instance by naming this fragment as the owner. Its view holds the info fragment and a
 * receivers fragment wired to the export source. A finished export navigates to the success
 * screen, and the info's close action dismisses the sheet.
 */
package com.brivirel.scanner.export.multiFile.root

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import com.brivirel.scanner.NavigatorActivity
import com.brivirel.scanner.app.R
import com.brivirel.scanner.export.common.ExportCompletionListener
import com.brivirel.scanner.export.common.strategy.RootExportStrategyHelper
import com.brivirel.scanner.export.multiFile.ExportMultiFilesViewModel
import com.brivirel.scanner.export.multiFile.info.ExportMultiFilesInfoFragment
import com.brivirel.scanner.export.multiFile.receivers.MultiFilesExportReceiversFragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf

private const val INFO_FRAGMENT_TAG = "INFO_FRAGMENT_TAG"

class ExportMultiFilesFragment : BottomSheetDialogFragment(), ExportCompletionListener {

    override fun getTheme() = R.style.MultiExportBottomSheetDialog

    private val args by navArgs<ExportMultiFilesFragmentArgs>()

    private lateinit var viewModel: ExportMultiFilesViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Koin runs the parameters lambda when it first creates the view model, passing the
        // component name and then the documents as a list, in that order.
        viewModel = getViewModel<ExportMultiFilesViewModel>(
            parameters = {
                val docs = requireNotNull(args.sharableDocs.toList())
                parametersOf(
                    activity?.componentName,
                    docs
                )
            })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_multi_files_export, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // After recreation the child manager restores the info fragment, so one is added only when
        // none carries the tag, which avoids a duplicate.
        if (childFragmentManager.findFragmentByTag(INFO_FRAGMENT_TAG) == null) {
            childFragmentManager.beginTransaction().apply {
                add(R.id.infoLayout, ExportMultiFilesInfoFragment(), INFO_FRAGMENT_TAG)
                commit()
            }
            // Runs the add at once, so the info fragment is in place before the receivers fragment
            // is attached below.
            childFragmentManager.executePendingTransactions()
        }

        val exportStrategyHelper = RootExportStrategyHelper()
        exportStrategyHelper.attachReceiversFragment(
            this,
            viewModel.exportSource,
            finishListener,
            MultiFilesExportReceiversFragment()
        )
    }

    /** The info's close action ends the export. */
    override fun onComplete() {
        // Allows dismissal even after the state has been saved.
        dismissAllowingStateLoss()
    }

    /**
     * Navigates only when hosted by a NavigatorActivity, and otherwise finishing does nothing.
     */
    private val finishListener: () -> Unit = {
        (activity as? NavigatorActivity)?.navigateTo(R.id.action_successExport)
    }
}
