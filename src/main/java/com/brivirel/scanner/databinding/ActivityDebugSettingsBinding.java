/*
 * Binds the debug-settings layout, whose root must be a ConstraintLayout, after checking that the
 * app bar, a HoodDebugPageView and a toolbar exist under it. Only the root is kept. The binding is
 * built with the default constructor and its rootView is assigned afterwards, which is why the
 * field cannot be final.
 */
package com.brivirel.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import at.favre.lib.hood.view.HoodDebugPageView;

import com.brivirel.scanner.app.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityDebugSettingsBinding implements ViewBinding {
    /**
     * Assigned only in bind, right after construction.
     */
    @NonNull
    private ConstraintLayout rootView;

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDebugSettingsBinding bind(@NonNull View view) {
        // id tracks the current lookup so the throw names the first missing view, for example
        // toolbar if only it is absent.
        int id = R.id.appBarLayout;
        if (((AppBarLayout) ViewBindings.do_(R.id.appBarLayout, view)) != null) {
            id = R.id.debugView;
            if (((HoodDebugPageView) ViewBindings.do_(R.id.debugView, view)) != null) {
                id = R.id.toolbar;
                if (((Toolbar) ViewBindings.do_(R.id.toolbar, view)) != null) {
                    ConstraintLayout layout = (ConstraintLayout) view;
                    ActivityDebugSettingsBinding binding = new ActivityDebugSettingsBinding();
                    binding.rootView = layout;
                    return binding;
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ActivityDebugSettingsBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityDebugSettingsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // With z true, viewGroup must be non-null, since addView is called on it directly.
        View inflate = layoutInflater.inflate(R.layout.activity_debug_settings, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
