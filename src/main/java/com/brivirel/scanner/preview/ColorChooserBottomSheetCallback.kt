/*
 * Reacts to the colour chooser sheet opening. It loads the picker with the colour of whichever
 * editing sheet is expanded, highlight or signature, restyles the picker's inner circle and
 * border, and then asks the fragment to redraw the signature background. It keeps no state and
 * reads the sheets' states from the fragment each time.
 */
package com.brivirel.scanner.preview

import android.graphics.Color
import android.graphics.Paint
import android.view.View
import com.brivirel.scanner.databinding.LayoutColorChooserBinding
import com.github.dhaval2404.colorpicker.ColorPickerView
import com.github.dhaval2404.colorpicker.widget.b
import com.google.android.material.bottomsheet.BottomSheetBehavior

class ColorChooserBottomSheetCallback(private val fragment: DocumentPreviewFragment,private val binding: LayoutColorChooserBinding) :
    BottomSheetBehavior.BottomSheetCallback() {
    override fun onSlide(bottomSheet: View, slideOffset: Float) {}

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        // Only the fully expanded state triggers the work; dragging or collapsing the sheet does
        // nothing.
        if (newState==BottomSheetBehavior.STATE_EXPANDED) {
            if (fragment.highlightSheet?.state== BottomSheetBehavior.STATE_EXPANDED){
                binding.colorPicker.setColor(fragment.highlightColor)
            }
            // The two checks are independent, so if both sheets are expanded the signature colour
            // is set last and wins.
            if (fragment.signatureSheet?.state== BottomSheetBehavior.STATE_EXPANDED){
                binding.colorPicker.setColor(fragment.signatureColor)
            }
            // restyle the picker's private inner view through reflection
            val innerCirclePaintField = ColorPickerView::class.java.getDeclaredField("strictfp")
            innerCirclePaintField.isAccessible = true
            val mInnerCircle = innerCirclePaintField[binding.colorPicker] as b
            mInnerCircle.alpha = 1f
            val mAlphaField2 = b::class.java.getDeclaredField("do")
            mAlphaField2.isAccessible = true
            mAlphaField2.setFloat(mInnerCircle, kotlin.jvm.internal.i_2.this_(10))
            val checkedWhiteField = b::class.java.getDeclaredField("package")
            checkedWhiteField.isAccessible = true
            val mPaintBorder = checkedWhiteField[mInnerCircle] as Paint
            // The border is reset to white on every expansion because the whole restyling runs
            // again each time the sheet opens.
            mPaintBorder.color = Color.WHITE
            mPaintBorder.strokeWidth = kotlin.jvm.internal.i_2.this_(2)
            fragment.applySignatureBackground()
        }
    }
}
