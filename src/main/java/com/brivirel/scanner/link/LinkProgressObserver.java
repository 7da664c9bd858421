/*
 * Observer for the link dialog whose kind picks the payload: kind 0 takes a Boolean and dismisses
 * the dialog on false, any other kind takes a Pair of transferred and total byte counts and writes
 * them into the progress label.
 */
package com.brivirel.scanner.link;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.brivirel.scanner.app.R;
import com.brivirel.scanner.databinding.LayoutGeneratingLinkBinding;
import com.google.firebase.b;

import kotlin.Pair;

public final class LinkProgressObserver implements Observer {
    public final int kind;
    public final GenerateLinkDialogFragment fragment;

    public LinkProgressObserver(GenerateLinkDialogFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object file) {
        switch (kind) {
            case 0: {
                // dismissAllowingStateLoss avoids the exception a plain dismiss throws after state
                // is saved; null and true are ignored.
                if(file != null && !(boolean)file) fragment.dismissAllowingStateLoss();
                break;
            }
            default: {
                if (file != null) {
                    Pair pair = (Pair) file;
                    // Reading through Number accepts Integer or Long values alike.
                    long transferred = ((Number) pair.getFirst()).longValue();
                    long total = ((Number) pair.getSecond()).longValue();

                    LayoutGeneratingLinkBinding binding = fragment.binding;
                    // A null binding or label skips the update instead of failing.
                    TextView progressLabel = binding != null ? binding.counterText : null;

                    if(progressLabel != null) {
                        String progress = fragment.getString(R.string.uploading_progress, b.bytesToMegabytes(transferred), b.bytesToMegabytes(total));
                        progressLabel.setText(progress);
                    }
                }
                break;
            }
        }
    }
}
