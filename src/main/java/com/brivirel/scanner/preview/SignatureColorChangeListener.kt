/*
 * Syncs the signature panel with a reported color and stroke. It may move PICK mode to EDIT and
 * maps the SignColor to a radio button id. For the Color case it stores a custom color. It then
 * updates the add-color button, the stroke seek bar and the radio group.
 */
package com.brivirel.scanner.preview

import android.graphics.Color
import com.brivirel.scanner.app.R
import com.brivirel.scanner.documents.entities.sign.SignColor

class SignatureColorChangeListener(private val fragment: DocumentPreviewFragment) :
    Function4<SignColor, Int?, Float, Boolean, Unit> {
    override fun invoke(signColor: SignColor, color: Int?, strokeWidth: Float, select: Boolean) {
        // A change in PICK mode switches to EDIT only when select is true.
        if (fragment.viewModel.signatureWorkMode === SignatureWorkMode.PICK && select) {
            fragment.viewModel.signatureWorkMode = SignatureWorkMode.EDIT
            fragment.hideEditViews()
        }
        val radioId = when (signColor) {
            SignColor.Black -> R.id.blackRadioButton
            SignColor.Blue -> R.id.blueRadioButton
            SignColor.Red -> R.id.redRadioButton
            SignColor.Color -> R.id.addColorBtn
        }
        if (radioId == R.id.addColorBtn) {
            // A null custom color falls back to white.
            fragment.signatureColor = color ?: Color.WHITE
            fragment.binding?.colorChooserPanelLayout?.colorPicker?.color = fragment.signatureColor
            fragment.applySignatureBackground()
        }
        fragment.selectedColorId = radioId
        fragment.binding?.signaturePanelLayout?.addColorBtn?.let {
            fragment.setColorButton(it, signColor === SignColor.Color, false)
        }

        strokeWidth.let {
            // Scales the stroke to a five-step range relative to signatureStrokeWidth.value; for
            // example, a stroke equal to that value gives 5, so the progress becomes 4.
            val width = it * 5 / fragment.signatureStrokeWidth.value
            fragment.binding?.signaturePanelLayout?.scribbleSeekBar?.progress = width.toInt() - 1
        }
        fragment.binding?.signaturePanelLayout?.colorRadioGroup?.let { radioGroup ->
            if (radioGroup.checkedRadioButtonId != radioId) {
                // The listener is detached while checking so that this programmatic check does not
                // trigger the panel's change handler, and it is restored afterwards.
                radioGroup.setOnCheckedChangeListener(null)
                radioGroup.check(radioId)
                radioGroup.setOnCheckedChangeListener(
                    PanelCheckedChangeListener(fragment, 1)
                )
            }
        }
    }
}
