/*
 * Shows a consent dialog before a file is shared, with clickable links to the license terms and
 * the privacy policy inside its message. When the fragment is created it logs the opening and
 * reports a reopen for the link source to the export view model. ConsentDialogClickListener then
 * reads shareViewModel and navArgs from this fragment when a button is pressed.
 */
package com.brivirel.scanner.privacy

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.navArgs
import com.brivirel.ktandroid.singletonMap
import com.brivirel.scanner.NavigatorActivity
import com.brivirel.scanner.analytics.AnalyticsManager
import com.brivirel.scanner.analytics.event.shareLink.ShareLinkEvent
import com.brivirel.scanner.app.R
import com.brivirel.scanner.export.singleFile.ExportSingleShareSheetFragment
import com.brivirel.scanner.export.singleFile.DocumentExportViewModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class SharingFileTermsDialogFragment : DialogFragment() {

    val navArgs: SharingFileTermsDialogFragmentArgs by navArgs()

    // Shared with the export sheet fragment that opened this dialog
    val shareViewModel: DocumentExportViewModel by sharedViewModel(owner = {
        requireNotNull((activity as NavigatorActivity).findFragmentByClass(ExportSingleShareSheetFragment::class.java))
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsManager.tracker.track(
            ShareLinkEvent(
                "Consent Screen Opened",
                singletonMap("Source", navArgs.linkSource.value)
            )
        )
        // This first access to shareViewModel resolves its owner. It throws if the host is not a
        // NavigatorActivity or if no ExportSingleShareSheetFragment is found, so the dialog must
        // be opened while that sheet is attached.
        shareViewModel.sendReopenEvent(navArgs.linkSource)
    }

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = MaterialAlertDialogBuilder(requireContext(), R.style.Theme_Scanner_MaterialDialog_Different_Confirm)
        val content = LayoutInflater.from(builder.context).inflate(R.layout.dialog_sharing_file_terms, null)

        val termsTextView = content.findViewById<TextView>(R.id.shareLinkPolicy)
        val eulaStr = termsTextView.context.getString(R.string.eula)
        val privacyStr = termsTextView.context.getString(R.string.privacy_policy_ru)
        val message = termsTextView.context.getString(R.string.sharing_terms_str, eulaStr, privacyStr)
        val pairs = listOf(eulaStr to "https://www.vendor-site.example/terms_of_use.html", privacyStr to "https://www.vendor-site.example/privacy_policy.html")
        val spanString = SpannableString(message)
        val linkColor = ContextCompat.getColor(termsTextView.context, R.color.green)

        pairs.forEach {
            val ts = TermsLinkSpan(linkColor, termsTextView, it)
            // Only the first occurrence of each label becomes a link. For example, if the message
            // were "Read EULA and Privacy" with the label "EULA", start is 5 and the span covers 5
            // to 9. A label missing from the message gives -1 and is skipped.
            val start = message.indexOf(
                it.first
            )
            if (start >= 0) spanString.setSpan(ts, start, start + it.first.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpans.
        termsTextView.movementMethod = LinkMovementMethod.getInstance()
        termsTextView.text = spanString
        // Back presses and outside taps do not close the dialog, so the user has to press one of
        // the two buttons to leave it.
        isCancelable = false

        return builder.setView(content)
            .setPositiveButton(R.string.Continue, ConsentDialogClickListener(this))
            .setNegativeButton(android.R.string.cancel, ConsentDialogClickListener(this, false))
            .create()
    }
}
