/*
 * Wraps a layout whose whole content is one ProgressBar, so the binding holds only that root and
 * does no child lookups. inflate creates the fragment_indeterminate_progress_dialog layout and
 * passes it to bind, which checks for null and casts.
 */
package com.brivirel.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brivirel.scanner.app.R;

public final class FragmentIndeterminateProgressDialogBinding implements ViewBinding {
    @NonNull
    private final ProgressBar rootView;

    /**
     * Private; bind is the only path to an instance.
     */
    private FragmentIndeterminateProgressDialogBinding(@NonNull ProgressBar rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ProgressBar getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentIndeterminateProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentIndeterminateProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_indeterminate_progress_dialog, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentIndeterminateProgressDialogBinding bind(@NonNull View rootView) {
        // Explicit check despite the NonNull annotation, since the annotation does not stop a null
        // at runtime; the exception message names the parameter.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The root view must be a ProgressBar.
        ProgressBar progressBar = (ProgressBar) rootView;
        return new FragmentIndeterminateProgressDialogBinding(progressBar);
    }
}
