package com.brivirel.scanner.export.singleFile.pageNumbering.placement

import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.fragment.findNavController
import com.brivirel.scanner.app.R
import com.brivirel.scanner.basescanner.utils.InsetsHelper
import com.brivirel.scanner.databinding.FragmentPlacePageNumberBinding
import com.brivirel.scanner.export.singleFile.DocumentExportViewModel
import com.brivirel.scanner.export.singleFile.pageNumbering.PageNumberColor
import com.brivirel.scanner.export.singleFile.pageNumbering.PageNumberSize
import com.brivirel.scanner.export.singleFile.root.FullScreenDialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import java.util.EnumSet

/**
 * Full-screen dialog for picking the page number size and color. Confirming it starts the export.
 */
class PlacePageNumberDialogFragment : FullScreenDialogFragment() {

    /**
     * The parent fragment must be a ViewModelStoreOwner, or the cast throws.
     */
    private val viewModel: DocumentExportViewModel by sharedViewModel(ownerProducer = { getParentFragment() as ViewModelStoreOwner })

    private var binding: FragmentPlacePageNumberBinding? = null
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    private var pageSizeViews: List<Pair<PageNumberSize, TextView>> = emptyList()

    override fun getTheme() = R.style.PlacePageNumberDialogFragment

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = FragmentPlacePageNumberBinding.inflate(
            inflater,
            container,
            false
        )
        this.binding = binding
        return binding.root.apply {
            com.google.firebase.b.instanceof_(this)
        }
    }

    override fun onResume() {
        super.onResume()
        // Installed on every resume, because dialog is null until the dialog exists.
        dialog?.setOnKeyListener(this::onKey)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.run {
            InsetsHelper.addBottomMargin(title)
            InsetsHelper.addBottomMargin(bottomSheetPad)
            InsetsHelper.addBottomMargin(actions)
            InsetsHelper.applyBottomPadding(bottomSheet.root, false)

            bottomSheetPad.setOnClickListener { hideBottomSheet() }

            // The sheet starts hidden. While it is shown, isHideable is false, so that flag also
            // marks whether the sheet is open.
            bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet.root).apply {
                isHideable = true
                state = BottomSheetBehavior.STATE_HIDDEN
            }
            // Tapping the actions bar toggles the size highlight and opens the sheet.
            actions.setOnClickListener { tryShowBottomSheet(bottomSheet.size) }
            bottomSheet.apply {
                size.setOnClickListener { tryShowBottomSheet(size) }

                // updatePageSizeSelection matches views to sizes by enum identity, so each size
                // needs exactly one view here.
                pageSizeViews = listOf(
                    PageNumberSize.Max to pageSizeMax,
                    PageNumberSize.Medium to pageSizeMedium,
                    PageNumberSize.Min to pageSizeMin,
                )
                pageSizeViews.forEach { (pageSize, pageSizeView) ->
                    pageSizeView.setOnClickListener { viewModel.pageNumberPlacement.setPageNumberSize(pageSize) }
                }

                val adapter = PaletteAdapter()
                // Lists every color in declaration order. Black stays selected until the first
                // Placement state arrives.
                adapter.colors = EnumSet.allOf(PageNumberColor::class.java).toMutableList()
                adapter.selectedColor = PageNumberColor.Black
                adapter.holder = PlacementHolder(adapter, this@PlacePageNumberDialogFragment)
                colorList.adapter = adapter
            }

            // Once export starts, the Exporting state closes this dialog.
            title.setOnClickListener { viewModel.exportInProgress.start(viewModel.pageNumberPlacement) }
        }
        viewModel.pageNumberState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is DocumentExportViewModel.PageNumberState.Placement -> {
                    val placement = state.placement
                    val adapter = binding?.bottomSheet?.colorList?.adapter as? PaletteAdapter
                    adapter?.selectedColor = placement.color
                    updatePageSizeSelection(placement.size)
                }
                DocumentExportViewModel.PageNumberState.Exporting ->
                    findNavController().navigateUp()
            }
        }
    }

    fun updatePageSizeSelection(size: PageNumberSize) {
        pageSizeViews.forEach { (pageSize, pageSizeView) ->
            pageSizeView.isSelected = pageSize === size
        }
    }

    private fun tryShowBottomSheet(view: View) {
        // The highlight toggles, but the sheet opens either way.
        view.isSelected = !view.isSelected
        showBottomSheet()
    }

    private fun showBottomSheet() {
        bottomSheetBehavior?.apply {
            // After showBottomSheet, isHideable is false, so a repeat call takes the collapse
            // branch. The fit-to-contents branch runs only while the sheet is hideable and not
            // hidden.
            val isVisible = isHideable && state != BottomSheetBehavior.STATE_HIDDEN
            if (isVisible) {
                if (isFitToContents) {
                    return
                }
                isFitToContents = true
            } else {
                // Collapses first, then blocks hiding so a swipe cannot dismiss the sheet. Only
                // hideBottomSheet can hide it.
                state = BottomSheetBehavior.STATE_COLLAPSED
                isHideable = false
            }
        }
    }

    private fun hideBottomSheet() {
        bottomSheetBehavior?.apply {
            // Hiding must be re-enabled before requesting STATE_HIDDEN.
            isHideable = true
            state = BottomSheetBehavior.STATE_HIDDEN
            binding?.bottomSheet?.size?.isSelected = false
        }
    }

    private fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        return when (event?.keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                // Back is consumed only on key down while the sheet is hideable and not hidden.
                // Otherwise false lets the dialog handle it.
                if (
                    event?.action == KeyEvent.ACTION_DOWN &&
                    bottomSheetBehavior.run { this != null && isHideable && state != BottomSheetBehavior.STATE_HIDDEN }
                ) {
                    hideBottomSheet()
                    true
                } else {
                    false
                }
            }
            else -> false
        }
    }

}
