/*
 * Pairs a fragment with a pending picker result, which stays null until assigned.
 */
package com.brivirel.scanner.imagepicker;

import androidx.fragment.app.Fragment;

public final class ImagePickerHost {
    public final Fragment fragment;
    public PendingPickerResult pendingResult;

    public ImagePickerHost(Fragment fragment) {
        this.fragment = fragment;
    }
}
