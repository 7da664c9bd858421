/*
 * Base bottom sheet for export share sheets that inflates one of three layouts, chosen by
 * segment-config flags, and keeps the inflated binding in the matching property. The branch taken
 * in onCreateView sets only one of horizontalBinding, newBinding and binding, so subclasses must
 * check which one is non-null before touching views. onCreateView and getTheme are final, so
 * subclasses cannot change the layout choice or the theme.
 */
package com.brivirel.scanner.export.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import com.brivirel.scanner.abTest.SegmentConfig
import com.brivirel.scanner.app.R
import com.brivirel.scanner.databinding.FragmentShareSheetBinding
import com.brivirel.scanner.databinding.FragmentShareSheetHorizontalBinding
import com.brivirel.scanner.databinding.FragmentShareSheetNewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.android.ext.android.inject

abstract class ExportShareSheetFragment : BottomSheetDialogFragment() {

    var horizontalBinding: FragmentShareSheetHorizontalBinding? = null
    var binding: FragmentShareSheetBinding? = null
    var newBinding: FragmentShareSheetNewBinding? = null
    /**
     * Resolved through Koin on first access of abTest, not when the fragment is constructed.
     */
    private val abTestLazy = inject<SegmentConfig>()

    final override fun getTheme(): Int = R.style.BottomSheetDialogFragment

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        dialog?.setOnShowListener(
            ShareSheetShowListener(
                DEFAULT_THEME_INDEX
            )
        )
        // Flag order: shareSheetHorizontal is read only when shareSheetNewEnable is true, and
        // shareSheetOrderEnabled only when it is false.
        return if (abTest.shareSheetNewEnable) {
            if (abTest.shareSheetHorizontal) {
                horizontalBinding = FragmentShareSheetHorizontalBinding.inflate(inflater, container, false)
                horizontalBinding?.root
            } else {
                newBinding = FragmentShareSheetNewBinding.inflate(inflater, container, false)
                newBinding?.root
            }
        } else {
            binding = FragmentShareSheetBinding.inflate(inflater, container, false)
            if (abTest.shareSheetOrderEnabled) {
                // Reapplies constraints taken from fragment_share_sheet_sort to the old layout's
                // root, rearranging the existing views without inflating a second layout.
                ConstraintSet().also {
                    it.clone(context, R.layout.fragment_share_sheet_sort)
                    it.applyTo(binding?.root)
                }
            }
            binding?.root
        }
    }

    val abTest: SegmentConfig get() = abTestLazy.value

    private companion object {
        const val DEFAULT_THEME_INDEX = 0
    }
}
