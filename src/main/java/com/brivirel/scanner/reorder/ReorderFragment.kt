/*
 * Shows a document's pages for reordering in a full-screen dialog that the user cannot cancel. The
 * view model is resolved through Koin with a Path built from the docPath navigation argument.
 * onCreateView inflates the binding, and onViewCreated then applies window insets. It wires save
 * and close to ReorderClickListener with codes 0 and 1, starts the bottom panel hidden, and
 * subscribes four ReorderObserver instances, each with its own integer code, to the view model's
 * streams. binding and bottomSheetBehavior are internal nullable fields, so they stay null until
 * the view is created.
 */
package com.brivirel.scanner.reorder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.navArgs
import com.brivirel.scanner.ads.banner.BannerFragmentMarker
import com.brivirel.scanner.app.R
import com.brivirel.scanner.basescanner.utils.doOnApplyWindowInsetsForAddingBottomMargins
import com.brivirel.scanner.basescanner.utils.doOnApplyWindowInsetsForPaddings
import com.brivirel.scanner.basescanner.utils.requestApplyInsetsWhenAttached
import com.brivirel.scanner.databinding.FragmentReorderBinding
import com.brivirel.scanner.documents.entities.Path
import com.brivirel.scanner.export.singleFile.root.FullScreenDialogFragment
import com.brivirel.scanner.preview.tips.PreviewPopupTipController
import com.google.android.material.bottomsheet.BottomSheetBehavior
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ReorderFragment : FullScreenDialogFragment(), BannerFragmentMarker {

    private val navArgs: ReorderFragmentArgs by navArgs()

    @JvmField
    internal var binding: FragmentReorderBinding? = null

    /**
     * Assigned in onViewCreated only when a context is available. Reading it before then, as
     * VibrateOnce does, throws UninitializedPropertyAccessException.
     */
    lateinit var vibration: VibratorHelper

    val popupTipsController by lazy { PreviewPopupTipController() }

    @JvmField
    internal var bottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>? =
        null

    /**
     * Created lazily on first access. Resolving it reads navArgs, which parses the fragment
     * arguments and throws if docPath is missing.
     */
    val reorderViewModel: ReorderViewModel by viewModel { parametersOf(Path(navArgs.docPath))}

    override fun getTheme() = R.style.FullScreenPreviewDialogFragment

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = FragmentReorderBinding.inflate(inflater, container, false)
        return binding?.root?.also {
            // Back presses and outside taps do not dismiss the dialog, so it closes only through
            // code paths such as the close button's listener.
            isCancelable = false
            it.requestApplyInsetsWhenAttached()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.rootFrameLayout?.doOnApplyWindowInsetsForAddingBottomMargins()
        // The page list gets extra top padding equal to the status bar inset. The bottom panel
        // below gets extra bottom padding equal to the bottom inset, so neither sits under the
        // system bars.
        binding?.pagesRecyclerView?.doOnApplyWindowInsetsForPaddings(false) { v, insets, padding ->
            v.setPadding(padding.left, padding.top + insets.systemWindowInsetTop, padding.right, padding.bottom)
        }
        binding?.reorderPanelBinding?.rootLayout?.doOnApplyWindowInsetsForPaddings(false) { v, insets, padding ->
            v.setPadding(padding.left, padding.top, padding.right, padding.bottom + insets.systemWindowInsetBottom)
        }

        context?.let { vibration = VibratorHelper(it) }
        binding?.reorderPanelBinding?.apply {
            saveView.setOnClickListener(ReorderClickListener(this@ReorderFragment, 0))
            closeView.setOnClickListener(ReorderClickListener(this@ReorderFragment, 1))
        }
        binding?.reorderPanelBinding?.rootLayout?.let { sheet ->
            bottomSheetBehavior = BottomSheetBehavior.from(sheet)
            // isHideable is set before the state because a sheet that is not hideable does not
            // accept STATE_HIDDEN.
            bottomSheetBehavior?.apply {
                isHideable = true
                state = BottomSheetBehavior.STATE_HIDDEN
            }
        }

        // Each stream gets its own ReorderObserver code: 1 for the page list, 2 for dialog events,
        // 0 for full-screen events and 3 for page events.
        with(reorderViewModel) {
            // Observed with the view lifecycle as owner, like the three below, so this observer is
            // removed when the view is destroyed.
            orderedPagesView.observe(viewLifecycleOwner, ReorderObserver(this@ReorderFragment, 1))
            dialogEventsView.observe(viewLifecycleOwner, ReorderObserver(this@ReorderFragment, 2))
            fullScreenEventsView.observe(viewLifecycleOwner, ReorderObserver(this@ReorderFragment, 0))
            pageEventsView.observe(viewLifecycleOwner, ReorderObserver(this@ReorderFragment, 3))
        }
    }
}
