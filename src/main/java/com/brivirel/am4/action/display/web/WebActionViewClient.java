/*
 * WebView client that reports page loading to two callbacks. onPageFinished logs and invokes
 * onFinished, and onReceivedError logs a warning, sets hasError and invokes onError. onPageStarted
 * only logs.
 */
package com.brivirel.am4.action.display.web;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

import java.util.Arrays;

import kotlin.jvm.functions.Function0;

import timber.log.Timber;

public final class WebActionViewClient extends WebViewClient {

    public final Function0 onFinished;
    public final Function0 onError;
    /**
     * Set to true on the first received error. This class never clears it, so callers can check it
     * when onFinished fires for a page that failed.
     */
    public boolean hasError;

    public WebActionViewClient(@NonNull Function0 onFinished,
                               @NonNull Function0 onError) {
        this.onFinished = onFinished;
        this.onError = onError;
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        String message = "WebAction onPageStarted. url: ".concat(url);
        Object[] args = new Object[0];
        Timber.tag("AppMessages4G").d(message, args);
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        String message = "WebAction onPageFinished: ".concat(url);
        Object[] args = new Object[0];
        Timber.tag("AppMessages4G").d(message, args);
        onFinished.invoke();
    }

    @Override
    public final void onReceivedError(@NonNull WebView view, int errorCode, String description, String failingUrl) {
        String message = "WebAction onReceivedError: " + errorCode +
                "\n description:" + description +
                "\n failingUrl: " + failingUrl;
        Object[] args = new Object[0];
        Timber.tag("AppMessages4G").w(message, Arrays.copyOf(args, 0));
        // The flag is set before onError runs, so the callback already sees hasError as true; the
        // superclass handler is called last.
        hasError = true;
        onError.invoke();
        super.onReceivedError(view, errorCode, description, failingUrl);
    }
}
