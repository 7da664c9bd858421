/*
 * Shows a bottom sheet of actions for one library folder, wiring share, rename and delete to
 * FolderMoreClickListener with indices 0 to 2; there is no protect button. Both view models come
 * from the parent's primary navigation fragment. The listeners therefore read the selected item
 * from the same importEventSource that fragment fills, and password requests go through the shared
 * CheckPasswordViewModel.
 */
package com.brivirel.scanner.library.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.brivirel.scanner.analytics.AnalyticsManager
import com.brivirel.scanner.analytics.event.MoreOptionsEvent
import com.brivirel.scanner.analytics.event.MoreOptionsPageDeletedEvent
import com.brivirel.scanner.app.R
import com.brivirel.scanner.camera.multiscan.UiUpdateObserver
import com.brivirel.scanner.databinding.DialogFolderMoreBinding
import com.brivirel.scanner.library.LibraryViewModel
import com.brivirel.scanner.password.CheckPasswordViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class FolderMoreDialogFragment : BottomSheetDialogFragment() {

    // Shared with the fragment currently shown by the navigator
    val viewModel: LibraryViewModel by viewModel(
        ownerProducer = { requireNotNull(requireParentFragment().childFragmentManager.primaryNavigationFragment) }
    )

    /**
     * Same owner as viewModel. Throws if the parent has no current fragment.
     */
    val checkPasswordViewModel: CheckPasswordViewModel by viewModel(
        ownerProducer = { requireNotNull(requireParentFragment().childFragmentManager.primaryNavigationFragment) }
    )

    /**
     * Assigned in onCreateView, it stays null until the view is inflated, which the let in
     * onViewCreated allows for.
     */
    var binding: DialogFolderMoreBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Logged on each creation with the Library source, the same event the document sheet
        // sends.
        val event = MoreOptionsPageDeletedEvent(MoreOptionsEvent.Source.Library)
        AnalyticsManager.tracker.track(event)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = DialogFolderMoreBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let {
            // Index 2 reaches FolderMoreClickListener's else branch, which is delete, because the
            // folder listener has no protect case.
            it.share.setOnClickListener(FolderMoreClickListener(this, 0))
            it.rename.setOnClickListener(FolderMoreClickListener(this, 1))
            it.delete.setOnClickListener(FolderMoreClickListener(this, 2))
        }
        // The observer follows the view lifecycle, so it is removed with the sheet's view while
        // the shared view model keeps its state.
        viewModel.importEventSource.observe(
            viewLifecycleOwner,
            UiUpdateObserver(this, 9)
        )
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogFragment
    }

}
