/*
 * Shows one scanned barcode's text in a full-screen dialog with open, copy, share, close and
 * expand controls, and pauses camera detection while it is on screen. The text comes from the
 * navigation arguments. If it matches the web-URL pattern, it is shown as one underlined,
 * accent-coloured, tappable line; otherwise it is plain text that a layout listener clamps to
 * three lines with an expand switch. Each control is wired to a BarcodeActionClickListener or an
 * ExpandTextClickListener that carries this fragment and an action constant, and those listeners
 * call back into binding, openUrl and dismissAllowingStateLoss. The view model is shared with the
 * camera screen, so the pause in onCreate and the resume in onDestroyView act on the same
 * instance.
 */
package com.brivirel.scanner.camera.barcode

import android.app.Dialog
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.UnderlineSpan
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.webkit.URLUtil
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.navArgs
import com.brivirel.scanner.analytics.AnalyticsManager
import com.brivirel.scanner.analytics.event.OpenURLButtonClickedEvent
import com.brivirel.scanner.analytics.event.OpenUrlResetSettingsEvent
import com.brivirel.scanner.basescanner.utils.doOnApplyWindowInsetsForAddingBottomMargins as addBottomMargin
import com.brivirel.scanner.basescanner.utils.doOnApplyWindowInsetsForTopPaddings as applyTopPadding
import com.brivirel.scanner.basescanner.utils.requestApplyInsetsWhenAttached
import com.brivirel.scanner.camera.CameraViewModel
import com.brivirel.scanner.databinding.DialogBarcodeInfoBinding
import com.brivirel.scanner.dialogs.WideTransparentBackDialogFragment
import com.brivirel.scanner.app.R
import com.brivirel.scanner.ads.banner.BannerFragmentMarker
import com.dormevan.android.core.utils.BrowserLauncher
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class BarcodeInfoDialogFragment : WideTransparentBackDialogFragment(), BannerFragmentMarker {

    /**
     * Public so the click listeners can reach the views. It is null until onCreateView runs.
     */
    var binding: DialogBarcodeInfoBinding? = null
    private val navArgs by navArgs<BarcodeInfoDialogFragmentArgs>()

    /** Text longer than three lines is cut to three, with the "see all" switch shown. */
    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        // Runs on every global layout of the text view, and an already visible switch counts as
        // long, so once shown the switch stays shown. Example: five lines with the switch gone
        // makes long true, shows the switch and cuts the text to three lines. The next pass sees
        // three lines, but the visible switch keeps long true. After expanding, maxLines is
        // Integer.MAX_VALUE, which this check leaves alone, so expanded text is not cut back.
        binding?.let { views ->
            val long = views.recognizedTextView.lineCount > 3 || views.expandedSwitch.visibility == View.VISIBLE
            views.expandedSwitch.visibility = if (long) View.VISIBLE else View.GONE
            if (long && views.recognizedTextView.maxLines != Integer.MAX_VALUE) views.recognizedTextView.maxLines = 3
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only has an effect before the dialog is created, so it must run here rather
        // than in a later callback.
        setStyle(STYLE_NO_TITLE, R.style.TransparentBackgroundDialogQR)
        // Paired with onRequestResumeDetection in onDestroyView, so detection stays paused for
        // exactly the lifetime of this dialog's view.
        cameraViewModel.onRequestPauseDetection()
    }

    /**
     * Scoped to CameraFragment so the dialog shares the camera's CameraViewModel instance. It
     * throws if there is no parent or no primary navigation fragment.
     */
    private val cameraViewModel: CameraViewModel by sharedViewModel(owner = {
        // The camera screen is the nav host's primary fragment under this dialog.
        requireParentFragment().childFragmentManager.primaryNavigationFragment
            ?: throw IllegalArgumentException("Required value was null.")
    })

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogBarcodeInfoBinding.inflate(inflater, container, false)
        // Insets are requested once the root is attached, so the inset handlers installed in
        // onViewCreated receive them.
        return binding?.root?.also {
            it.requestApplyInsetsWhenAttached()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        cameraViewModel.onRequestResumeDetection()
        // Removes the layout listener, which only the non-URL branch of onViewCreated adds.
        binding?.recognizedTextView?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            // Adds top padding and a bottom margin from the window insets so the panels clear the
            // system bars in the full-screen window.
            topPanel.applyTopPadding()
            bottomPanel.addBottomMargin()
        }
        val text = navArgs.barcode
        binding?.let { views ->

            val isURL = Patterns.WEB_URL.matcher(text).matches()
            val button = views.openUrlBtn
            val textView = views.recognizedTextView
            if (isURL) {
                val underlinedURL = SpannableString(text)
                val linkColor = ContextCompat.getColor(textView.context, R.color.accent)
                // Adds the accent colour on top of the underline so the whole URL reads as a link.
                // The colour is resolved once from the text view's context.
                val span = object : UnderlineSpan() {
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = linkColor
                    }
                }
                // The span covers the whole string, from 0 to its length.
                underlinedURL.setSpan(span, 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                textView.text = underlinedURL
                // A URL is kept to one line and never gets the layout listener, so the expand
                // logic does not manage it.
                textView.maxLines = 1
                textView.setOnClickListener(BarcodeActionClickListener(this@BarcodeInfoDialogFragment, text, OPEN_URL))
                button.visibility = View.VISIBLE
            } else {
                textView.text = text
                // Only plain text gets the three-line clamp.
                textView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
            }
            // Mode 0 is not SHOW_ALL_TEXT, so ExpandTextClickListener dismisses the dialog when
            // this view is tapped.
            views.closeView.setOnClickListener(ExpandTextClickListener(this@BarcodeInfoDialogFragment, 0))
            // This listener is wired for both kinds of text, but the button is made visible only
            // in the URL branch above.
            button.setOnClickListener(
                BarcodeActionClickListener(
                    this@BarcodeInfoDialogFragment,
                    text, OPEN_URL
                )
            )
            views.expandedSwitch.setOnClickListener(ExpandTextClickListener(this@BarcodeInfoDialogFragment, SHOW_ALL_TEXT))
            views.copyBtn.setOnClickListener(
                BarcodeActionClickListener(
                    this@BarcodeInfoDialogFragment,
                    text, COPY_TEXT
                )
            )
            views.shareBtn.setOnClickListener(
                BarcodeActionClickListener(
                    this@BarcodeInfoDialogFragment,
                    text, SHARE_TEXT
                )
            )
        }
    }

    /**
     * Stretches the dialog window to match the parent in both directions.
     */
    override fun applyFullScreenLayout(dialog: Dialog) {
        dialog.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
    }

    fun openUrl(browsingURL: String) {
        val url = if (Uri.parse(browsingURL).scheme.isNullOrEmpty()) "http://$browsingURL" else browsingURL
        context?.let { BrowserLauncher.openUrl(it, url) }
        // Analytics test the string as given, not the prefixed one. Only pattern matches are
        // logged: as a file link when URLUtil sees a file URL, and as a site link otherwise.
        val isURL = Patterns.WEB_URL.matcher(browsingURL).matches()
        if (isURL) {
            if (URLUtil.isFileUrl(browsingURL)) {
                AnalyticsManager.tracker.track(OpenUrlResetSettingsEvent(OpenURLButtonClickedEvent.Content.FileLink))
            } else {
                AnalyticsManager.tracker.track(OpenUrlResetSettingsEvent(OpenURLButtonClickedEvent.Content.SiteLink))
            }
        }
    }

    companion object {
        /**
         * Action codes shared by the two click listeners. SHOW_ALL_TEXT is read only by
         * ExpandTextClickListener, and COPY_TEXT and SHARE_TEXT only by
         * BarcodeActionClickListener.
         */
        const val OPEN_URL = 0
        const val SHOW_ALL_TEXT = 1
        const val COPY_TEXT = 2
        const val SHARE_TEXT = 3
    }

}
