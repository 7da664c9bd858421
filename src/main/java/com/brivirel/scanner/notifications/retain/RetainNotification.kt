/*
 * Maps retain notification kinds to description strings; Receiver falls back to Idle's text.
 */
package com.brivirel.scanner.notifications.retain

import androidx.annotation.StringRes
import com.brivirel.scanner.app.R

enum class RetainNotification(
    @StringRes
    val textResId: Int
) {

    UnsharedDoc(R.string.unshared_doc_push_description),
    Idle(R.string.idle_push_description),
}
