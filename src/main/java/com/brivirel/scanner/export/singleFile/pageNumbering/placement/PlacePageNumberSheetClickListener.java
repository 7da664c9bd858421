/*
 * Handles the clicks on the page-number placement dialog's buttons, with action set per instance
 * choosing what happens. Actions 0 and 1 pass 3 and 5 to the fragment's bottomSheetBehavior
 * through abstract_, and do nothing if it is null. Action 2 dismisses the dialog. Action 3, action
 * 4 and any other value pick the Min, Medium and Max PageNumberSize. Each of these calls the
 * fragment's selectSize first and then, when the binding and its pageImageView exist, applies the
 * same size to that preview view.
 */
package com.brivirel.scanner.export.singleFile.pageNumbering.placement;

import android.view.View;

import com.brivirel.scanner.databinding.FragmentPlacePageNumberBinding;
import com.brivirel.scanner.export.singleFile.pageNumbering.PageNumberSize;
import com.brivirel.scanner.export.singleFile.pageNumbering.placement.view.NumberPlaceImageView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class PlacePageNumberSheetClickListener implements View.OnClickListener {
    // Selects which of the dialog's buttons this listener serves.
    public final int action;
    public final PlacePageNumberDialogFragment fragment;

    public PlacePageNumberSheetClickListener(PlacePageNumberDialogFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int i2 = this.action;
        PlacePageNumberDialogFragment fragment = this.fragment;
        // The mapping runs 0 to abstract_(3), 1 to abstract_(5), 2 to dismiss, 3 to Min and 4 to
        // Medium; 5 or any other int, negatives included, gives Max.
        switch (i2) {
            case 0:
                BottomSheetBehavior bottomSheetBehavior = fragment.bottomSheetBehavior;
                if (bottomSheetBehavior != null) {
                    bottomSheetBehavior.abstract_(3);
                    return;
                }
                return;
            case 1:
                BottomSheetBehavior bottomSheetBehavior2 = fragment.bottomSheetBehavior;
                if (bottomSheetBehavior2 != null) {
                    bottomSheetBehavior2.abstract_(5);
                    return;
                }
                return;
            case 2:
                int i4 = PlacePageNumberDialogFragment.defaultIndex;
                // State loss is allowed, so a click that arrives after the fragment's state was
                // saved does not throw.
                fragment.dismissAllowingStateLoss();
                return;
            case 3:
                int i6 = PlacePageNumberDialogFragment.defaultIndex;
                PageNumberSize pageNumberSize = PageNumberSize.Min;
                // selectSize runs even when no preview view exists, so the fragment's chosen size
                // changes before, and apart from, the preview.
                fragment.selectSize(pageNumberSize);
                FragmentPlacePageNumberBinding fragmentPlacePageNumberBinding = fragment.binding;
                // A null binding or a null pageImageView skips only the preview update.
                if (fragmentPlacePageNumberBinding != null) {
                    NumberPlaceImageView numberPlaceImageView = fragmentPlacePageNumberBinding.pageImageView;
                    if (numberPlaceImageView != null) {
                        numberPlaceImageView.setNumberSize(pageNumberSize);
                    }
                }
                return;
            case 4:
                int i8 = PlacePageNumberDialogFragment.defaultIndex;
                PageNumberSize pageNumberSize2 = PageNumberSize.Medium;
                fragment.selectSize(pageNumberSize2);
                FragmentPlacePageNumberBinding fragmentPlacePageNumberBinding2 = fragment.binding;
                if (fragmentPlacePageNumberBinding2 != null) {
                    NumberPlaceImageView numberPlaceImageView2 = fragmentPlacePageNumberBinding2.pageImageView;
                    if (numberPlaceImageView2 != null) {
                        numberPlaceImageView2.setNumberSize(pageNumberSize2);
                    }
                }
                return;
            // This branch catches every action outside 0 to 4, not just 5.
            default:
                int i10 = PlacePageNumberDialogFragment.defaultIndex;
                PageNumberSize pageNumberSize3 = PageNumberSize.Max;
                // As in the Min and Medium branches, the fragment is updated before the preview
                // view.
                fragment.selectSize(pageNumberSize3);
                FragmentPlacePageNumberBinding fragmentPlacePageNumberBinding3 = fragment.binding;
                if (fragmentPlacePageNumberBinding3 != null) {
                    NumberPlaceImageView numberPlaceImageView3 = fragmentPlacePageNumberBinding3.pageImageView;
                    if (numberPlaceImageView3 != null) {
                        numberPlaceImageView3.setNumberSize(pageNumberSize3);
                    }
                }
                return;
        }
    }
}
