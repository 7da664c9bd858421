package com.brivirel.am4.core

import android.net.Uri
import com.brivirel.am4.action.ActionInfo

/**
 * The primary deep-link handler of the in-app actions (the paywalls' link scheme and their
 * listener); links it does not take go to the app's handlers by link format.
 */
class DeepLinkHandler {
    var format: LinkFormat? = null
    var listener: ((String, ActionInfo) -> Boolean)? = null

    /** Whether [uri] has the scheme (and the host, when one is set) of this handler. */
    fun canHandle(uri: Uri): Boolean {
        val format = format ?: return false
        return listener != null && format.scheme == uri.scheme && (format.host == null || format.host == uri.host)
    }

    /** Hands [link] to the listener when it can handle it: true when the listener took it. */
    fun handle(link: String, info: ActionInfo): Boolean =
        canHandle(Uri.parse(link)) && listener?.invoke(link, info) == true
}
