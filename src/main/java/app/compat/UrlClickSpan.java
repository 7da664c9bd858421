/*
 * Clickable text span that, when tapped, opens the wrapped URLSpan's address through
 * StringUtils.openUrl using the stored context.
 */
package app.compat;

import android.content.Context;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

import app.keyframes.StringUtils;

public final class UrlClickSpan extends ClickableSpan {
    public final Context context;
    public final URLSpan urlSpan;
    public final int mode;

    public UrlClickSpan(Context ctx, URLSpan span) {
        // This two-argument constructor selects mode 1.
        mode = 1;
        this.context = ctx;
        this.urlSpan = span;
    }

    // The int argument only selects this variant; its value is not used.
    public UrlClickSpan(Context ctx, URLSpan span, int mode) {
        this.mode = 0;
        this.context = ctx;
        this.urlSpan = span;
    }

    @Override
    public final void onClick(View v) {
        // Both branches make the same call, so mode 0 and mode 1 behave alike on click.
        switch (mode) {
            case 0:
                StringUtils.openUrl(context, urlSpan.getURL());
                return;
            default:
                StringUtils.openUrl(context, urlSpan.getURL());
                return;
        }
    }
}
