/*
 * Hosts the help page by moving the WebView owned by HelpManager into this fragment's container
 * instead of creating its own. onViewCreated configures that shared view (over-scroll, background
 * color and a fresh HelpWebViewClient), detaches it from any previous parent and observes
 * HelpManager's page state. onDestroyView calls HelpManager.attachWebViewClient and empties the
 * container. When the page reports LOADED and GDPR is enabled, the page's showGdpr() script is
 * run, and Factory builds instances whose argument bundle carries the overScrollMode flag read in
 * onCreate.
 */
package com.brivirel.android.web.help;

import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.brivirel.android.web.databinding.FragmentHelpBinding;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.GdprUrlHandler;
import unnamed.HelpWebViewClient;
import unnamed.UrlHandler;

public class HelpFragment extends Fragment {

    public static final Companion Companion = new Companion(null);

    /**
     * False unless the arguments say otherwise; when false, the web view's over-scroll is switched
     * off.
     */
    public boolean overScrollMode;

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    public FragmentHelpBinding binding;

    public static final void onPageStateChanged(HelpFragment fragment, HelpManager.HelpPageState state) {
        if (state == HelpManager.HelpPageState.LOADED && GdprUrlHandler.INSTANCE.isGdprEnabled()) {
            fragment.showGdpr2();
        }
    }

    public final FragmentHelpBinding getBinding() {
        return this.binding;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            // This key must match the one written by Factory.createArguments; with no arguments
            // the flag stays false.
            this.overScrollMode = arguments.getBoolean("overScrollMode", false);
        }
    }

    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.binding = FragmentHelpBinding.inflate(inflater, container, false);
        return getBinding().getRoot();
    }

    public void onDestroyView() {
        super.onDestroyView();
        HelpManager.INSTANCE.attachWebViewClient();
        // Emptying the container before clearing binding detaches the shared web view so a later
        // fragment can add it; clearing binding first would make getBinding() return null here.
        getBinding().container.removeAllViews();
        this.binding = null;
    }

    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        HelpManager helpManager = HelpManager.INSTANCE;
        WebView webView = helpManager.getWebView();
        if (webView == null) {
            this.onHelpUnavailable();
        } else {
            if (!this.overScrollMode) {
                // 2 is View.OVER_SCROLL_NEVER; when the flag is true, the web view keeps whatever
                // mode it already had.
                webView.setOverScrollMode(2);
            }

            Number number = getBackgroundColor();
            if (number != null) {
                webView.setBackgroundColor(number.intValue());
            }

            webView.setWebViewClient(this.createWebViewClient());
            // A View can have only one parent, so the web view is removed from where it was last
            // shown before addView. removeAllViews clears every child of that old parent, not only
            // the web view.
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeAllViews();
            }

            getBinding().container.addView(webView);
            // Observing with the view lifecycle owner stops callbacks once this view is destroyed.
            helpManager.getPageState().observe(getViewLifecycleOwner(), state -> onPageStateChanged(this, state));
        }
    }

    public final void showGdpr2() {
        WebView webView = HelpManager.INSTANCE.getWebView();

        if (webView != null) {
            // The script's result is ignored because no callback is passed.
            webView.evaluateJavascript("showGdpr();", null);
        }
    }

    @NonNull
    public HelpWebViewClient createWebViewClient() {
        // requireContext throws if the fragment is not attached; a new client with a fresh handler
        // list is built on each call.
        return new HelpWebViewClient(this.requireContext(), HelpManager.INSTANCE.getLoadCallback(), this.createUrlHandlers());
    }

    /**
     * Called when the help web view is not available.
     */
    public void onHelpUnavailable() {
        // nop
    }

    @NonNull
    public List<UrlHandler> createUrlHandlers() {
        return new HelpFragment$createUrlHandlers$1();
    }

    @Nullable
    @ColorInt
    public Integer getBackgroundColor() {
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = this.requireContext().getTheme();
        theme.resolveAttribute(android.R.attr.windowBackground, typedValue, true);
        // Types 28 to 31 are TypedValue's color-int range, so a plain color background returns its
        // value, while a drawable background returns null and the web view keeps its own color.
        return typedValue.type >= 28 && typedValue.type <= 31 ? typedValue.data : null;
    }

    public static class Factory {

        public boolean overScrollMode;

        public final boolean getOverScrollMode() {
            return this.overScrollMode;
        }

        @NonNull
        public final HelpFragment.Factory setOverScrollMode(boolean overScrollMode) {
            this.overScrollMode = overScrollMode;
            return this;
        }

        @NonNull
        public Bundle createArguments() {
            Bundle bundle = new Bundle();
            bundle.putBoolean("overScrollMode", this.getOverScrollMode());
            return bundle;
        }

        @NonNull
        public Fragment newInstance() {
            Fragment fragment = new HelpFragment();
            fragment.setArguments(this.createArguments());
            return fragment;
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
