/*
 * Checks whether url can be opened either by a system activity resolving an ACTION_VIEW intent or
 * by the registered deep link handlers, then maps that outcome to the requested comparation.
 */
package com.brivirel.am4.core.model.rule

import android.content.Intent
import android.net.Uri
import androidx.annotation.Keep
import com.brivirel.am4.SessionManager
import com.brivirel.am4.core.LinkFormat
import com.brivirel.android.AppContext

@Keep
class OpenUrlRule(
    override val type: RuleType,
    val comparation: OpenComparation,
    val url: String?
) : Rule() {
    override fun isValid(context: RuleContext): Boolean {
        val packageManager = AppContext.app.packageManager
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        val canOpenBySystem = packageManager.resolveActivity(intent, 0) != null

        val uri = Uri.parse(url ?: "")
        val scheme = uri.scheme
        // A url without a scheme is never treated as handled by the listener or the handler map.
        val canOpenUri = if (scheme != null) {
            val host = uri.host
            val handledByListener = SessionManager.deepLinkHandler.canHandle(uri)
            // Falls back to a handler registered for the scheme without a host
            val handler = SessionManager.deepLinkHandlers[LinkFormat(scheme, host)] ?: SessionManager.deepLinkHandlers[LinkFormat(scheme, null)]
            handledByListener || handler != null
        } else {
            false
        }

        logRule(type, "required: $url, comparation: $comparation: by system - $canOpenBySystem, by listeners - $canOpenUri", context.campaign?.id)
        return when (comparation) {
            OpenComparation.CAN_OPEN -> canOpenBySystem || canOpenUri
            OpenComparation.CAN_NOT_OPEN -> !canOpenBySystem && !canOpenUri
        }
    }

}
