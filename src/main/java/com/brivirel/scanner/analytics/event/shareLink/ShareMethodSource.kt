/*
 * Labels five places a share can start from, and because toString is not overridden, printing one
 * gives the constant name, not value.
 */
package com.brivirel.scanner.analytics.event.shareLink

enum class ShareMethodSource(val value: String) {
    Library("Library"),
    DocView("Doc View"),
    MoreOptionsOnLibrary("More Options on Library"),
    MoreOptionsOnDocView("More Options on Doc View"),
    ScannedQRCode("Scanned QR Code")
}
