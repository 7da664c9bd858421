/*
 * Gives direct access to the views of the webui layout. inflate builds the layout and hands its
 * root to bind, which looks up the loading overlay and the web view under the root FrameLayout.
 */
package com.dormevan.web.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dormevan.web.ui.WebUiIds;
import com.dormevan.web.ui.WebUiLayout;
import com.dormevan.webui.WebUIView;

/**
 * The view binding of layout webui: the web view and the loading overlay over it.
 */
public final class WebuiBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final View loadingView;

    @NonNull
    public final WebUIView webUIView;

    private WebuiBinding(@NonNull FrameLayout rootView, @NonNull View loadingView, @NonNull WebUIView webUIView) {
        this.rootView = rootView;
        this.loadingView = loadingView;
        this.webUIView = webUIView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WebuiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated without being attached and is added to parent only when
        // attachToParent is true; in that case parent must not be null.
        View root = inflater.inflate(WebUiLayout.webui, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WebuiBinding bind(@NonNull View rootView) {
        // The cast requires the layout's root to be a FrameLayout; any other root view throws a
        // ClassCastException here.
        return new WebuiBinding((FrameLayout) rootView, rootView.findViewById(WebUiIds.loading_overlay), rootView.findViewById(WebUiIds.webui_view));
    }
}
