/*
 * Colour selection handler for two radio-group panels in the document preview. Mode 0 is the
 * highlight panel, and any other mode is the signature panel. When a preset colour is picked, it
 * resets that panel's add-colour button and records the checked id in selectedColorId. It then
 * applies the preset to the drawing view. In signature mode it also applies the preset to the
 * currently selected placed sign. Any unlisted id maps to the Color value, and then nothing is
 * changed.
 */
package com.brivirel.scanner.preview;

import android.widget.RadioGroup;

import com.brivirel.scanner.app.R;
import com.brivirel.scanner.databinding.FragmentDocumentPreviewBinding;
import com.brivirel.scanner.databinding.LayoutHighlightPanelBinding;
import com.brivirel.scanner.databinding.LayoutSignaturePanelBinding;
import com.brivirel.scanner.documents.entities.highlight.HighlightType;
import com.brivirel.scanner.documents.entities.sign.SignItem;
import com.brivirel.scanner.documents.entities.sign.SignColor;
import com.brivirel.scanner.highlight.DrawView;
import com.brivirel.scanner.sign.place.view.EditPageSignImageView;
import com.google.android.material.radiobutton.MaterialRadioButton;

public final class PanelCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {

    /**
     * 0 selects highlight handling. Every other value selects signature handling.
     */
    public final int mode;
    public final DocumentPreviewFragment fragment;

    public PanelCheckedChangeListener(DocumentPreviewFragment documentPreviewFragment, int mode) {
        this.mode = mode;
        this.fragment = documentPreviewFragment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        int mode = this.mode;
        DocumentPreviewFragment documentPreviewFragment = this.fragment;
        SignColor signColor;
        switch (mode) {
            case 0:
                HighlightType highlightType;
                // The id of the red button is matched in both panels, and the mode alone decides
                // whether it becomes HighlightType.Red or SignColor.Red.
                switch (checkedId) {
                    case R.id.eraseRadioButton:
                        highlightType = HighlightType.Erase;
                        break;
                    case R.id.greenRadioButton:
                        highlightType = HighlightType.Green;
                        break;
                    case R.id.redRadioButton:
                        highlightType = HighlightType.Red;
                        break;
                    case R.id.yellowRadioButton:
                        highlightType = HighlightType.Yellow;
                        break;
                    default:
                        // Any id other than the four preset buttons, such as the add-colour
                        // button, falls through to Color.
                        highlightType = HighlightType.Color;
                }

                // Nothing happens for Color. Only the four presets change state here.
                if (highlightType != HighlightType.Color) {
                    LayoutHighlightPanelBinding panelBinding = documentPreviewFragment.getBinding() == null
                            ? null : documentPreviewFragment.getBinding().highlightPanelLayout;
                    if (panelBinding != null) {
                        MaterialRadioButton materialRadioButton = panelBinding.addColorButton;
                        if (materialRadioButton != null) {
                            // The add-colour button is reset with false, true here. The signature
                            // panel passes false, false for its own button.
                            documentPreviewFragment.setColorButton(materialRadioButton, false, true);
                        }
                    }

                    // The id is recorded only after the add-colour reset, so it always points at a
                    // preset button.
                    documentPreviewFragment.selectedColorId = checkedId;

                    FragmentDocumentPreviewBinding binding =
                            documentPreviewFragment.getBinding();
                    if (binding != null) {
                        DrawView drawView = binding.drawView;
                        if (drawView != null) {
                            // Fall back to thickness 3 and opacity 50 when nothing is stored yet
                            Number thickness = (Integer) documentPreviewFragment.getViewModel()
                                    .getHighlightStrokeWidth().getValue();
                            int thicknessValue = (thickness == null ? Integer.valueOf(3) : thickness).intValue();

                            // Opacity is read from the view model's selection LiveData.
                            Number opacity = (Integer) documentPreviewFragment.getViewModel()
                                    .getSelection().getValue();
                            int opacityValue = (opacity == null ? Integer.valueOf(50) : opacity).intValue();

                            // Thickness and opacity are applied before the style, so the new
                            // highlight type takes effect with the current stroke settings.
                            drawView.setThickness(thicknessValue);
                            drawView.setOpacity(opacityValue);
                            drawView.setHighlightStyle(highlightType, null);
                        }
                    }
                }
                break;
            default:
                // The chain maps black, blue and red to their SignColor presets, and any other id
                // to Color. For example, a tap on the blue button yields SignColor.Blue.
                if (checkedId != R.id.blackRadioButton) {
                    if (checkedId != R.id.blueRadioButton) {
                        if (checkedId != R.id.redRadioButton) {
                            signColor = SignColor.Color;
                        } else {
                            signColor = SignColor.Red;
                        }
                    } else {
                        signColor = SignColor.Blue;
                    }
                } else {
                    signColor = SignColor.Black;
                }

                // As with highlights, only a preset colour changes state. Picking Color leaves the
                // drawing view and the signs untouched.
                if (signColor != SignColor.Color) {
                    LayoutSignaturePanelBinding signaturePanelBinding = documentPreviewFragment.getBinding() == null
                            ? null : documentPreviewFragment.getBinding().signaturePanelLayout;
                    if (signaturePanelBinding != null) {
                        MaterialRadioButton materialRadioButton = signaturePanelBinding.addColorBtn;
                        if (materialRadioButton != null) {
                            documentPreviewFragment.setColorButton(materialRadioButton, false, false);
                        }
                    }

                    documentPreviewFragment.selectedColorId = checkedId;

                    FragmentDocumentPreviewBinding binding =
                            documentPreviewFragment.getBinding();
                    if (binding != null) {
                        com.brivirel.scanner.sign.view.DrawView signDrawView = binding.drawSignatureView;
                        if (signDrawView != null) {
                            // The preset becomes the colour of new strokes in the signature
                            // drawing view.
                            signDrawView.setColor(signColor, null);
                        }
                    }

                    FragmentDocumentPreviewBinding currentBinding =
                            documentPreviewFragment.getBinding();
                    if (currentBinding != null) {
                        EditPageSignImageView signImageView = currentBinding.editSignImageView;
                        if (signImageView != null) {
                            // The preset is also applied to the sign currently selected on the
                            // page, if there is one. When no sign is selected, only the drawing
                            // colour changes.
                            SignItem selectedSign = signImageView.getSigns().getSelectedSign();
                            if (selectedSign != null) {
                                selectedSign.setSignColor(signColor);
                                // Its own colour is cleared so the sign carries only the preset
                                // color, and invalidate redraws the view.
                                selectedSign.setColor(null);
                                signImageView.invalidate();
                            }
                        }
                    }
                }
        }
    }
}
