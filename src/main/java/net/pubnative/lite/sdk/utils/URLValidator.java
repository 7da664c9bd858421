/*
 * Checks a URL by opening a connection and reading its content type, then reports back through a
 * listener on the main looper. isValidURL makes a main-looper Handler and starts a new thread for
 * each call. The worker body, reached through do_, posts one runnable back through that handler,
 * choosing selector 0, 1, 2 or 3 for a missing type, a text type, any other type or an I/O
 * failure. Of the other single-letter statics, for_ reports true, while new_, try_ and if_ report
 * false.
 */
package net.pubnative.lite.sdk.utils;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.perf.transport.f;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Locale;

public class URLValidator {

    public interface URLValidatorListener {
        void isValidURL(boolean valid);
    }

    public static void do_(String url, Handler handler, URLValidatorListener listener) {
        _lambda$isValidURL$4(url, handler, listener);
    }

    public static void for_(URLValidatorListener listener) {
        _lambda$isValidURL$1(listener);
    }

    public static void if_(URLValidatorListener listener) {
        _lambda$isValidURL$3(listener);
    }

    public static void new_(URLValidatorListener listener) {
        _lambda$isValidURL$0(listener);
    }

    public static void try_(URLValidatorListener listener) {
        _lambda$isValidURL$2(listener);
    }

    // Runs on a worker thread; reports whether the URL serves text content back on the handler's thread.
    private static void _lambda$isValidURL$4(String url, Handler handler, URLValidatorListener listener) {
        try {
            URLConnection connection = new URL(url).openConnection();
            String contentType;
            try {
                contentType = connection.getContentType();
            } finally {
                // Disconnecting in finally releases the HTTP connection even when reading the
                // header throws; connections that are not HTTP are left as they are.
                if (connection instanceof HttpURLConnection) {
                    ((HttpURLConnection) connection).disconnect();
                }
            }
            // A response with no Content-Type header yields null, which gets selector 0 before
            // toLowerCase could be called on it.
            if (contentType == null) {
                handler.postDelayed(new a_2(listener, 0), 0);
                return;
            }
            // Locale.ENGLISH keeps case folding independent of the device locale, so "Text/HTML"
            // always becomes "text/html".
            contentType = contentType.toLowerCase(Locale.ENGLISH);
            // This is a plain substring test: "text/html; charset=utf-8" takes selector 1, while
            // "application/json" takes selector 2.
            if (contentType.contains("text")) {
                handler.postDelayed(new a_2(listener, 1), 0);
            } else {
                handler.postDelayed(new a_2(listener, 2), 0);
            }
        } catch (IOException e) {
            // new URL throws MalformedURLException, which is an IOException, so a badly formed
            // string lands here too.
            handler.postDelayed(new a_2(listener, 3), 0);
        }
    }

    private static void _lambda$isValidURL$1(URLValidatorListener listener) {
        listener.isValidURL(true);
    }

    private static void _lambda$isValidURL$3(URLValidatorListener listener) {
        listener.isValidURL(false);
    }

    public static void isValidURL(String url, URLValidatorListener listener) {
        Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new f(url, handler, listener, 19)).start();
    }

    private static void _lambda$isValidURL$0(URLValidatorListener listener) {
        listener.isValidURL(false);
    }

    private static void _lambda$isValidURL$2(URLValidatorListener listener) {
        listener.isValidURL(false);
    }
}
