/*
 * Shows help content by attaching the single WebView owned by HelpManager to this fragment's
 * layout. onCreate checks that the manager is initialized and configured, and it creates the
 * WebView and starts loading content if none exists yet. onViewCreated moves the WebView into this
 * fragment's container, gives it a client with URL handlers and watches the page state to show the
 * GDPR page. onDestroyView swaps in a client with no handlers and detaches the WebView so the next
 * fragment can take it.
 */
package com.brivirel.android.web.help

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.brivirel.android.AppContext
import com.brivirel.android.web.databinding.FragmentHelpBinding
import com.brivirel.android.web.help.urlhandler.ExternalUrlHandler
import com.brivirel.android.web.help.urlhandler.GdprUrlHandler
import com.brivirel.android.web.help.urlhandler.MailUrlHandler
import com.brivirel.android.web.help.urlhandler.UrlHandler
import com.brivirel.consent.ConsentManager

/**
 * Fragment to show help content from web
 *
 * Manage WebView as singleton.
 */
class HelpFragment : Fragment() {

    private var ui: FragmentHelpBinding? = null

    /**
     * Defaults to false, so overscroll is turned off unless the arguments ask for it.
     */
    private var overScrollEnabled = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            overScrollEnabled = it.getBoolean(ARG_OVERSCROLL_MODE, false)
        }
        check(HelpManager.initialized) {
            "Help module not initialized. Check your web/web_config.json"
        }
        check(HelpManager.configured) {
            "Before use help module you have to configure it through call 'updateConfiguration' method"
        }
        if (HelpManager.webView == null) {
            // the WebView is shared, so it is created only once
            synchronized(HelpManager) {
                if (HelpManager.webView == null) {
                    HelpManager.setupWebView()
                }
            }
            // Content loading starts only when the WebView was missing on entry; if setup failed,
            // webView stays null and the next onCreate tries again.
            HelpManager.updateHelpContentInfo()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentHelpBinding.inflate(inflater, container, false)
        ui = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        with(HelpManager) {
            // Replaces the client made with this fragment's context by one built on the
            // application with no URL handlers, because the WebView lives on after this view.
            webView?.webViewClient = HelpWebViewClient(app, heartbeatInfo, emptyList())
        }
        // Detaches the shared WebView so another container can adopt it.
        ui!!.container.removeAllViews()
        ui = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no WebView (setup failed), the screen stays empty.
        val wv = HelpManager.webView ?: return

        if (!overScrollEnabled) {
            wv.overScrollMode = View.OVER_SCROLL_NEVER
        }

        val typedValue = TypedValue()
        requireContext().theme.resolveAttribute(android.R.attr.windowBackground, typedValue, true)
        // Only a color attribute is used; a drawable window background gives null and leaves the
        // WebView background unchanged.
        val windowBackground = if (typedValue.type in TypedValue.TYPE_FIRST_COLOR_INT..TypedValue.TYPE_LAST_COLOR_INT) {
            typedValue.data
        } else {
            null
        }
        // the background set for WebView, because WebView available throught singleton
        // its rendered not correct because background is transparent
        // for time WebView is displayed on screen
        if (windowBackground != null) {
            wv.setBackgroundColor(windowBackground)
        }
        wv.webViewClient = HelpWebViewClient(requireContext(), HelpManager.heartbeatInfo, createUrlHandlers())
        (wv.parent as? ViewGroup)?.removeAllViews()
        // A view can have one parent, so the old parent's children are removed first.
        ui!!.container.addView(wv)

        HelpManager.pageState.observe(viewLifecycleOwner) {
            // The GDPR page opens only after loading, when the consent SDK returns 1, the user is
            // not premium and consent is still missing.
            if (it == HelpManager.HelpPageState.LOADED && ConsentManager.sdk?.isBannerShown(AppContext.app) == 1 && !HelpManager.isPremium && !HelpManager.gdprConsentGiven) {
                showGdpr()
            }
        }
    }

    private fun createUrlHandlers(): List<UrlHandler> = object : ArrayList<UrlHandler>() {
        init {
            add(ExternalUrlHandler())
            add(MailUrlHandler())
            add(GdprUrlHandler())
        }
    }

    private fun showGdpr() {
        HelpManager.webView?.evaluateJavascript("showGdpr();", null)
    }

    companion object {
        /**
         * key flag if overScrollMode is needed
         */
        const val ARG_OVERSCROLL_MODE = "overScrollMode"
    }

}
