/*
 * Colors a tapped text range and, on click, clears the selection, redraws the view and opens the
 * pair's second string as a URL.
 */
package com.brivirel.scanner.auth.login

import android.text.Selection
import android.text.Spannable
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.brivirel.scanner.settings.openAsUrl

/**
 * ClickableSpan that opens the paired link and draws in the given color
 */
class LinkSpan(private val color: Int, private val view: TextView, pair: Pair<String, String>) : ClickableSpan() {

    private val linkUrl = pair.second

    override fun onClick(view: View) {
        val selectable = (view as TextView).text
        // Collapsing the selection to offset 0 keeps the tapped link from staying highlighted; the
        // cast throws if the text is not Spannable.
        Selection.setSelection(selectable as Spannable, 0)
        view.invalidate()
        openAsUrl(this.view.context, linkUrl)
    }

    override fun updateDrawState(ds: TextPaint) {
        // Super is not called, so no underline is drawn; only the given color applies.
        ds.color = color
    }
}
