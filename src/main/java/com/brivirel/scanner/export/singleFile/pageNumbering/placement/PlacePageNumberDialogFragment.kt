/*
 * Shows a full-screen preview for placing page numbers on the first selected page, with a hideable
 * bottom sheet holding size buttons and a color palette. It shares DocumentExportViewModel with
 * its parent fragment, so the placement it previews comes from that model's
 * placePageNumberParamsLiveData. The tune button opens the sheet; tapping the page, or pressing
 * back while the sheet is open, closes it.
 */
package com.brivirel.scanner.export.singleFile.pageNumbering.placement

import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import app.listeners.ClickDispatcher
import androidx.lifecycle.map
import com.brivirel.scanner.camera.multiscan.UiUpdateObserver
import com.brivirel.scanner.app.R
import com.brivirel.scanner.basescanner.utils.doOnApplyWindowInsetsForAddingBottomMargins
import com.brivirel.scanner.basescanner.utils.doOnApplyWindowInsetsForBottomPaddings
import com.brivirel.scanner.databinding.FragmentPlacePageNumberBinding
import com.brivirel.scanner.export.singleFile.DocumentExportViewModel
import com.brivirel.scanner.export.singleFile.pageNumbering.PageNumberColor
import com.brivirel.scanner.export.singleFile.pageNumbering.PageNumberSize
import com.brivirel.scanner.export.singleFile.pageNumbering.placement.view.NumberParams
import com.brivirel.scanner.export.singleFile.root.FullScreenDialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.EnumSet

class PlacePageNumberDialogFragment : FullScreenDialogFragment() {

    /**
     * The cast throws if the dialog is shown without a parent fragment.
     */
    val viewModel: DocumentExportViewModel by viewModel(ownerProducer = { getParentFragment() as ViewModelStoreOwner })

    @JvmField
    var binding: FragmentPlacePageNumberBinding? = null
    @JvmField
    var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    /**
     * Filled in onViewCreated; until then updatePageSizeSelection has nothing to change.
     */
    private var pageSizeViews: List<Pair<PageNumberSize, TextView>> = emptyList()

    override fun getTheme() = R.style.PlacePageNumberDialogFragment

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = FragmentPlacePageNumberBinding.inflate(
            inflater,
            container,
            false
        )
        this.binding = binding
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // The key listener lets back close an open sheet before the dialog handles the key; see
        // onKey.
        dialog?.setOnKeyListener(this::onKey)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.run {
            doneImageView.doOnApplyWindowInsetsForAddingBottomMargins(false)
            editPageNumberPanelBinding.root.doOnApplyWindowInsetsForBottomPaddings(false)

            closeImageView.setOnClickListener(PlacePageNumberClickListener(this@PlacePageNumberDialogFragment, 2))
            pageImageView.setOnClickListener { hideBottomSheet() }

            // The sheet starts hidden and hideable; showBottomSheet and hideBottomSheet flip
            // isHideable, and onKey reads that flag to tell whether the sheet is open.
            bottomSheetBehavior = BottomSheetBehavior.from(editPageNumberPanelBinding.root).apply {
                isHideable = true
                state = BottomSheetBehavior.STATE_HIDDEN
            }
            tuneImageView.setOnClickListener { tryShowBottomSheet(tuneImageView) }
            editPageNumberPanelBinding.apply {

                pageSizeViews = listOf(
                    PageNumberSize.Max to maxFontView,
                    PageNumberSize.Medium to mediumFontView,
                    PageNumberSize.Min to minFontView,
                )
                maxFontView.setOnClickListener(PlacePageNumberClickListener(this@PlacePageNumberDialogFragment, 5))
                mediumFontView.setOnClickListener(PlacePageNumberClickListener(this@PlacePageNumberDialogFragment, 4))
                minFontView.setOnClickListener(PlacePageNumberClickListener(this@PlacePageNumberDialogFragment, 3))

                val adapter = PaletteAdapter()
                // EnumSet iterates constants in declaration order, so the palette starts with
                // Transparent, while Black starts selected.
                adapter.colors = ArrayList<Any?>(EnumSet.allOf(PageNumberColor::class.java))
                adapter.selectedColor = PageNumberColor.Black
                adapter.holder = PlacementHolder(adapter, this@PlacePageNumberDialogFragment)
                paletteView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                paletteView.adapter = adapter
            }

            // Done hands the placement to the export and closes this dialog.
            doneImageView.setOnClickListener(ClickDispatcher(this@PlacePageNumberDialogFragment, this, 11))
        }
        // The first selected page with the numbers as placed so far (the defaults before any).
        viewModel.placePageNumberParamsLiveData.map { (_, params) ->
            viewModel.provideIndexedSelectedPageUrls().firstOrNull()?.let { page ->
                page to (params ?: NumberParams(DocumentExportViewModel.DEFAULT_PAGE_NUMBER_GRAVITY,
                    DocumentExportViewModel.DEFAULT_PAGE_NUMBER_SIZE, DocumentExportViewModel.DEFAULT_PAGE_NUMBER_COLOR))
            }
        }.observe(viewLifecycleOwner, UiUpdateObserver(this, 5))
    }

    /**
     * Selects exactly the size view paired with size and clears the others; since these are enum
     * constants, === is a plain constant match.
     */
    fun updatePageSizeSelection(size: PageNumberSize) {
        pageSizeViews.forEach { (pageSize, pageSizeView) ->
            pageSizeView.isSelected = pageSize === size
        }
    }

    /**
     * Toggles the tune button's selected state and then shows the sheet whether the toggle turned
     * it on or off; hideBottomSheet clears the selection.
     */
    private fun tryShowBottomSheet(view: View) {
        view.isSelected = !view.isSelected
        showBottomSheet()
    }

    /**
     * isVisible holds only while the sheet is hideable and not hidden. Because opening sets
     * isHideable false, a later call sees isVisible false and sets STATE_COLLAPSED again; the
     * fit-to-contents branch runs only in the hideable, not-hidden case.
     */
    private fun showBottomSheet() {
        bottomSheetBehavior?.apply {
            val isVisible = isHideable && state != BottomSheetBehavior.STATE_HIDDEN
            if (isVisible) {
                if (isFitToContents) {
                    return
                }
                isFitToContents = true
            } else {
                // With isHideable false the user cannot swipe the sheet away, and onKey treats
                // this flag as the sign that the sheet is open.
                state = BottomSheetBehavior.STATE_COLLAPSED
                isHideable = false
            }
        }
    }

    private fun hideBottomSheet() {
        bottomSheetBehavior?.apply {
            // isHideable must be true before STATE_HIDDEN is set, since BottomSheetBehavior does
            // not hide a sheet that is not hideable.
            isHideable = true
            state = BottomSheetBehavior.STATE_HIDDEN
            binding?.tuneImageView?.isSelected = false
        }
    }

    private fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        // The key code is read from the event, not from the keyCode parameter; a null event yields
        // false.
        return when (event?.keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                // Back is consumed only on key down while the sheet is open (not hideable) and not hidden.
                // Otherwise false lets the dialog handle it.
                if (
                    event?.action == KeyEvent.ACTION_DOWN &&
                    bottomSheetBehavior.run { this != null && !isHideable && state != BottomSheetBehavior.STATE_HIDDEN }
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
