package com.brivirel.scanner.auth

import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Hides the soft keyboard shown for the given view. The shrinker had moved this helper under a
 * library name (com.google.mlkit.vision.common.internal.c_2.hideKeyboard); the sign-in screens reach it here.
 */
fun hideKeyboard(view: View?) {
    view ?: return
    view.context.getSystemService(InputMethodManager::class.java)?.hideSoftInputFromWindow(view.windowToken, 0)
}

/**
 * Whether the device has a connected network (the sign-in screens' other helper from the same
 * shrinker-moved class, c_2.g).
 */
@Suppress("DEPRECATION")
fun isOnline(context: android.content.Context?): Boolean =
    context?.getSystemService(android.net.ConnectivityManager::class.java)?.activeNetworkInfo?.isConnected == true
