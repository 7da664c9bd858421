package com.brivirel.scanner.init

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens the Google Play page of the user's payment methods (the `india_trial` deep link).
 */
object PlayPaymentInfo {
    fun open(context: Context) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/paymentmethods"))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
