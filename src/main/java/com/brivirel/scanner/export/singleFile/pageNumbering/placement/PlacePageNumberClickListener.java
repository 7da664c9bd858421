/*
 * Handles the controls of the page number placement dialog, with an integer action fixed at
 * construction picking the control. Actions 0 and 1 expand or hide the bottom sheet, and action 2
 * closes the dialog. Actions 3 and 4, and any other value, choose the minimum, medium or maximum
 * number size. A size choice first updates the dialog's size selection and then resizes the
 * preview, which is skipped when the binding or its preview view is null.
 */
package com.brivirel.scanner.export.singleFile.pageNumbering.placement;

import android.view.View;

import com.brivirel.scanner.databinding.FragmentPlacePageNumberBinding;
import com.brivirel.scanner.export.singleFile.pageNumbering.PageNumberSize;
import com.brivirel.scanner.export.singleFile.pageNumbering.placement.view.NumberPlaceImageView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class PlacePageNumberClickListener implements View.OnClickListener {
    // Selects which of the dialog's buttons this listener serves
    public final int action;
    public final PlacePageNumberDialogFragment fragment;

    public PlacePageNumberClickListener(PlacePageNumberDialogFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // This is shared by the three size branches and assigned only on those paths.
        PageNumberSize placementSize;
        int action = this.action;
        PlacePageNumberDialogFragment fragment = this.fragment;
        switch (action) {
            case 0: {
                BottomSheetBehavior behavior = fragment.bottomSheetBehavior;
                if (behavior != null) {
                    // Skipped while the behaviour is not set.
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
                break;
            }
            case 1: {
                BottomSheetBehavior behavior = fragment.bottomSheetBehavior;
                if (behavior != null) {
                    // This moves only the sheet's state and leaves the dialog open, unlike action
                    // 2.
                    behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                }
                break;
            }
            case 2: {
                // Allowing state loss lets the dismissal go through even after the host has saved
                // its state.
                fragment.dismissAllowingStateLoss();
                break;
            }
            case 3: {
                placementSize = PageNumberSize.Min;
                // The selection is updated before the preview is touched, so it changes even when
                // the preview is absent.
                fragment.updatePageSizeSelection(placementSize);
                FragmentPlacePageNumberBinding binding = fragment.binding;
                NumberPlaceImageView numberPlaceView = binding != null ? binding.pageImageView : null;
                if (numberPlaceView != null) {
                    numberPlaceView.setSize(placementSize);
                }
                break;
            }
            case 4: {
                placementSize = PageNumberSize.Medium;
                fragment.updatePageSizeSelection(placementSize);
                FragmentPlacePageNumberBinding binding = fragment.binding;
                NumberPlaceImageView numberPlaceView = binding != null ? binding.pageImageView : null;
                if (numberPlaceView != null) {
                    numberPlaceView.setSize(placementSize);
                }
                break;
            }
            // Any action from 5 upwards, or below 0, lands here and picks the maximum size.
            default: {
                placementSize = PageNumberSize.Max;
                fragment.updatePageSizeSelection(placementSize);
                FragmentPlacePageNumberBinding binding = fragment.binding;
                NumberPlaceImageView numberPlaceView = binding != null ? binding.pageImageView : null;
                if (numberPlaceView != null) {
                    numberPlaceView.setSize(placementSize);
                }
                break;
            }
        }

    }
}
