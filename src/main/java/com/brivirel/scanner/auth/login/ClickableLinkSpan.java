/*
 * Span that draws a stretch of text in one colour; when tapped, it resets the selection in the
 * tapped TextView and passes the link pair's final_ value, as a String, to b.import_ together with
 * the stored view's context.
 */
package com.brivirel.scanner.auth.login;

import android.text.Selection;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import kotlin.Pair;

public final class ClickableLinkSpan extends ClickableSpan {
    public final int color;
    public final Pair link;
    public final TextView view;

    public ClickableLinkSpan(int i, TextView textView, Pair pair) {
        this.color = i;
        this.view = textView;
        this.link = pair;
    }

    @Override // android.text.style.ClickableSpan
    public final void onClick(View widget) {
        // The widget must be a TextView holding Spannable text, or these casts throw
        // ClassCastException; a selection of 0 collapses the cursor to the start.
        Selection.setSelection((Spannable) ((TextView) widget).getText(), 0);
        widget.invalidate();
        com.pubmatic.sdk.video.vastmodels.b.import_(this.view.getContext(), (String) this.link.final_);
    }

    @Override // android.text.style.CharacterStyle
    public final void updateDrawState(TextPaint ds) {
        // There is no super call, so ClickableSpan's default link colour and underline are not
        // applied, only this colour.
        ds.setColor(this.color);
    }
}
