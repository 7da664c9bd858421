/*
 * A link span for the consent dialog text. On a tap it opens its paired address and logs which
 * document was opened, and it draws itself underlined in the given color.
 */
package com.brivirel.scanner.privacy

import android.text.Selection
import android.text.Spannable
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.brivirel.ktandroid.singletonMap
import com.brivirel.scanner.analytics.AnalyticsManager
import com.brivirel.scanner.analytics.event.EULAEvent
import com.brivirel.scanner.analytics.event.PrivacyPolicyOpenedEvent
import com.brivirel.scanner.analytics.event.ScannerAnalyticsEvent
import com.brivirel.scanner.settings.openAsUrl

class TermsLinkSpan(private val linkColor: Int, private val textView: TextView, private val linkPair: Pair<String, String>) : ClickableSpan() {
    override fun onClick(widget: View) {
        // Collapsing the selection to index 0 clears the highlight left on the tapped link before
        // the page opens.
        Selection.setSelection((widget as TextView).text as Spannable, 0)
        widget.invalidate()
        openAsUrl(textView.context, linkPair.second)
        // Only the terms-of-use address logs the EULA event; any other address is logged as a
        // privacy policy opening.
        if (linkPair.second == "https://www.vendor-site.example/terms_of_use.html") {
            AnalyticsManager.tracker.track(
                ScannerAnalyticsEvent("EULA Opened", singletonMap("Source", EULAEvent.Source.ConsentScreen.value))
            )
        } else {
            AnalyticsManager.tracker.track(PrivacyPolicyOpenedEvent(PrivacyPolicyOpenedEvent.Source.ConsentScreen))
        }
    }
    override fun updateDrawState(ds: TextPaint) {
        ds.color = linkColor; ds.isUnderlineText = true
    }
}
