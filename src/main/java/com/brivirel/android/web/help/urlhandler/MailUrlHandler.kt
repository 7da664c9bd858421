/*
 * Turns mailto links from the help page into an app chooser for sending email. The help
 * configuration can override the subject, body and chooser title. When no body is configured, a
 * block of app and device diagnostics is used. shouldHandleUrl declines when no installed activity
 * handles ACTION_SENDTO, so the WebView keeps the link. handleUrl needs HelpManager to be
 * initialized and configured first.
 */
package com.brivirel.android.web.help.urlhandler

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.MailTo
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import androidx.core.content.pm.PackageInfoCompat
import com.brivirel.android.web.help.HelpManager

class MailUrlHandler : UrlHandler {

    override fun shouldHandleUrl(context: Context, url: String): Boolean {
        // Only the scheme is checked here; the address itself is not validated.
        if ("mailto" != Uri.parse(url).scheme) return false

        val emailIntent = Intent(Intent.ACTION_SENDTO)
        // A bare "mailto:" query finds email apps; the recipient travels in EXTRA_EMAIL instead.
        emailIntent.data = Uri.parse(CUSTOM_MAILTO)

        val infos = context.packageManager
            .queryIntentActivities(emailIntent, PackageManager.MATCH_DEFAULT_ONLY)
        return infos.isNotEmpty()
    }

    override fun handleUrl(context: Context, url: String) {
        val parsed = MailTo.parse(url)

        val intent = Intent(Intent.ACTION_SENDTO)

        intent.data = Uri.parse(CUSTOM_MAILTO)
        // Needed because the context may not be an Activity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(parsed.to))
        intent.putExtra(Intent.EXTRA_CC, parsed.cc)
        intent.putExtra(Intent.EXTRA_TEXT, parsed.cc)

        // A failed check throws IllegalStateException; HelpWebViewClient catches it and returns
        // false.
        check(HelpManager.initialized) {
            "Help module not initialized. Check your web/web_config.json"
        }

        check(HelpManager.configured) {
            "Before use help module you have to configure it through call 'updateConfiguration' method"
        }

        // Safe to dereference only because the configured check passed.
        val config = HelpManager.helpConfig!!

        var subject = config.mailSubject
        // isEmpty treats null and "" alike, so the link's own subject is used in both cases.
        if (TextUtils.isEmpty(subject)) {
            subject = parsed.subject
        }

        var text = config.mailText
        if (TextUtils.isEmpty(text)) {
            // Leading blank lines and a separator leave room for the user's message above the
            // diagnostics.
            val b = StringBuilder("\n\n\n--------\n")

            val pm = context.packageManager
            val appVersion = try {
                val pkgInfo = pm.getPackageInfo(context.packageName, 0)
                // Produces text such as "2.3.1 (231)" from versionName and the long version code.
                pkgInfo.versionName + " (" + PackageInfoCompat.getLongVersionCode(pkgInfo) + ")"
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
                "[UNKNOWN]"
            }

            b.append("App version: ").append(appVersion).append("\n")
            b.append("OS Version: ").append(System.getProperty("os.version"))
                .append(" [").append(Build.VERSION.INCREMENTAL).append("]").append("\n")
            b.append("Android Version: ").append(Build.VERSION.RELEASE).append("\n")
            b.append("OS API Level: ").append(Build.VERSION.SDK_INT).append("\n")
            b.append("Device: ").append(Build.DEVICE).append(" [")
                .append(Build.MANUFACTURER).append("]").append("\n")
            b.append("Model: ").append(Build.MODEL).append(" [")
                .append(Build.PRODUCT).append("]").append("\n")

            // The ad id is appended last and only when HelpManager has one.
            val adid = HelpManager.advertisingId
            if (adid != null)
                b.append("GPS-ADID: ").append(adid)

            text = b.toString()
        }

        intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        intent.putExtra(Intent.EXTRA_TEXT, text)

        var title = config.mailDialogTitle
        if (TextUtils.isEmpty(title)) {
            title = "Send mail..."
        }
        context.startActivity(Intent.createChooser(intent, title))
    }

    companion object {
        const val CUSTOM_MAILTO = "mailto:"
    }
}
