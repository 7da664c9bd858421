/*
 * Observes a value stream, and the kind passed in picks what a value means. With kind 0, an
 * explicit false closes the link dialog. With any other kind, the value is a pair of numbers that
 * fills the dialog's counter text through the uploading_progress string. One class serves two
 * streams, so the caller must pass the kind that matches the data the observed source sends.
 */
package com.brivirel.scanner.link;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.brivirel.scanner.app.R;
import com.brivirel.scanner.databinding.LayoutGeneratingLinkBinding;

import kotlin.Pair;

import kotlinx.coroutines.c0;

public final class GenerateLinkObserver implements Observer<Object> {
    public final int kind;
    public final GenerateLinkDialogFragment fragment;

    public GenerateLinkObserver(GenerateLinkDialogFragment generateLinkDialogFragment, int kind) {
        this.kind = kind;
        this.fragment = generateLinkDialogFragment;
    }

    @Override
    public final void onChanged(Object data) {
        int kind = this.kind;
        GenerateLinkDialogFragment generateLinkDialogFragment = this.fragment;
        switch (kind) {
            case 0:
                // Null and true are both ignored, and only false dismisses.
                // dismissAllowingStateLoss lets the dismissal go ahead even after the host has
                // saved its state.
                if (data != null && !((Boolean) data).booleanValue()) {
                    generateLinkDialogFragment.dismissAllowingStateLoss();
                    break;
                }
                break;
            default:
                if (data != null) {
                    Pair pair = (Pair) data;
                    long longValue = ((Number) pair.getFirst()).longValue();
                    long longValue2 = ((Number) pair.getSecond()).longValue();
                    LayoutGeneratingLinkBinding layoutGeneratingLinkBinding = generateLinkDialogFragment.binding;
                    // The binding can be null when the dialog has no view, and then the update is
                    // skipped instead of throwing.
                    TextView textView = layoutGeneratingLinkBinding != null ? layoutGeneratingLinkBinding.counterText : null;
                    if (textView != null) {
                        textView.setText(generateLinkDialogFragment.getString(R.string.uploading_progress, Float.valueOf(c0.public_(longValue)), Float.valueOf(c0.public_(longValue2))));
                        break;
                    }
                }
                break;
        }
    }
}
