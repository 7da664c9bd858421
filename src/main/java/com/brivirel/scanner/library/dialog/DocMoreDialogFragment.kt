/*
 * Shows a bottom sheet of actions for one library document, wiring its share, rename, protect and
 * delete buttons to DocMoreClickListener with indices 0 to 3. Both view models are taken from the
 * parent's primary navigation fragment. The item the listeners act on is therefore whatever that
 * fragment put in importEventSource, and requests go back through the same shared view models.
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
import com.brivirel.scanner.databinding.DialogDocMoreBinding
import com.brivirel.scanner.library.LibraryViewModel
import com.brivirel.scanner.password.CheckPasswordViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class DocMoreDialogFragment : BottomSheetDialogFragment() {

    // Shared with the fragment currently shown by the navigator
    val viewModel: LibraryViewModel by viewModel(
        ownerProducer = { requireNotNull(requireParentFragment().childFragmentManager.primaryNavigationFragment) }
    )

    /**
     * Scoped to the same fragment as viewModel. requireNotNull throws if no fragment is shown.
     */
    val checkPasswordViewModel: CheckPasswordViewModel by viewModel(
        ownerProducer = { requireNotNull(requireParentFragment().childFragmentManager.primaryNavigationFragment) }
    )

    /**
     * Set in onCreateView and read in onViewCreated, it is null until the view is inflated.
     */
    var binding: DialogDocMoreBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tracked on each fragment creation, before any view exists.
        val event = MoreOptionsPageDeletedEvent(MoreOptionsEvent.Source.Library)
        AnalyticsManager.tracker.track(event)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = DialogDocMoreBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let {
            // These indices must match the when branches in DocMoreClickListener. Delete uses 3,
            // but any unmatched index would also reach the delete branch.
            it.share.setOnClickListener(DocMoreClickListener(this, 0))
            it.rename.setOnClickListener(DocMoreClickListener(this, 1))
            it.protectDoc.setOnClickListener(DocMoreClickListener(this, 2))
            it.delete.setOnClickListener(DocMoreClickListener(this, 3))
        }

        // Observing with viewLifecycleOwner ties the observer to the sheet's view, so it stops
        // when that view is destroyed, while the view model lives on in its owner.
        viewModel.importEventSource.observe(
            viewLifecycleOwner,
            UiUpdateObserver(this, 8)
        )
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogFragment
    }

}
