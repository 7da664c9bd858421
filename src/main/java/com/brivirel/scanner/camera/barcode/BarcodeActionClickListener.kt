/*
 * Handles taps on the barcode dialog's copy, share and open-URL controls, with one listener
 * instance per control chosen by the action code it was built with. Copy puts the scanned text on
 * the clipboard and logs whether it looked like a web link. Share opens the system chooser with a
 * broadcast callback, logs two events and dismisses the dialog. Open hands the text to the
 * fragment's openUrl. Action codes are the BarcodeInfoDialogFragment constants, and any other code
 * does nothing.
 */
package com.brivirel.scanner.camera.barcode

import android.app.PendingIntent
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Patterns
import android.view.View
import android.widget.Toast
import com.brivirel.scanner.analytics.AnalyticsManager
import com.brivirel.scanner.analytics.event.CopyButtonClickedEvent
import com.brivirel.scanner.analytics.event.ShareDocumentEvent
import com.brivirel.scanner.analytics.event.TutorialScanSettingsEvent
import com.brivirel.scanner.analytics.event.shareLink.ShareLinkEvent
import com.brivirel.scanner.analytics.event.shareLink.ShareMethodSource
import com.brivirel.scanner.app.R

/**
 * Holds the dialog it acts on, the scanned text and one of the fragment's action constants. All
 * three are fixed at construction, so each control gets its own instance.
 */
class BarcodeActionClickListener(
    private val fragment: BarcodeInfoDialogFragment,
    private val text: String,
    private val action: Int
) :
    View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            BarcodeInfoDialogFragment.COPY_TEXT -> {
                // Only the clipboard write and the toast need a context. If the fragment is
                // detached they are skipped, but the analytics event below is still tracked.
                fragment.context?.apply {
                    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val clip = ClipData.newPlainText("", text)
                    clipboard.setPrimaryClip(clip)
                    Toast.makeText(this, R.string.preview_ocr_copied, Toast.LENGTH_SHORT).show()
                }
                // Classifies the text by a whole-string match against the platform web-URL
                // pattern: "example.com" counts as Link and "hello world" as Text.
                val isURL = Patterns.WEB_URL.matcher(text).matches()
                if (isURL) {
                    AnalyticsManager.tracker.track(
                        CopyButtonClickedEvent(CopyButtonClickedEvent.Content.Link)
                    )
                } else {
                    AnalyticsManager.tracker.track(
                        CopyButtonClickedEvent(CopyButtonClickedEvent.Content.Text)
                    )
                }
            }
            BarcodeInfoDialogFragment.SHARE_TEXT -> {
                val shareText = text
                // Named to the app, as the export's track intents are: from API 34 a mutable PendingIntent may not hold an implicit intent.
                val intent = Intent(SHARED_INTENT).setPackage("com.brivirel.scanner.app")
                // Request code 5 with FLAG_UPDATE_CURRENT makes every share reuse one
                // PendingIntent, updating its intent instead of creating another. From API 31 a
                // mutability flag is required. It is made mutable so the system can fill in the
                // chosen target when it fires the broadcast.
                val receiverPendingIntent = PendingIntent.getBroadcast(
                    fragment.context,
                    EXPORT_TRACK_QR_DATA_ACTION_CODE,
                    intent,
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                    else PendingIntent.FLAG_UPDATE_CURRENT,
                )
                val share = Intent(Intent.ACTION_SEND).apply {
                    putExtra(Intent.EXTRA_TEXT, shareText)
                    type = "text/plain"
                }
                // Passing the IntentSender makes the chooser send that broadcast once the user
                // picks a target.
                fragment.startActivity(
                    Intent.createChooser(
                        share,
                        null,
                        receiverPendingIntent.intentSender
                    )
                )

                // One share logs two events: a link-share event, and a document-share event whose
                // method is QRLink or QRText by the same URL pattern test used for copying.
                AnalyticsManager.tracker.track(ShareLinkEvent(ShareMethodSource.ScannedQRCode, null))
                AnalyticsManager.tracker.track(
                    TutorialScanSettingsEvent(
                        ShareDocumentEvent.Source.ScannedQRCode,
                        ShareDocumentEvent.Receiver.QR,
                        0,
                        0,
                        null,
                        0L,
                        if (Patterns.WEB_URL.matcher(text).matches()) {
                            ShareDocumentEvent.Method.QRLink
                        } else {
                            ShareDocumentEvent.Method.QRText
                        }, null, 0
                    )
                )
                // Closing the dialog leads to onDestroyView, which resumes camera detection.
                fragment.dismissAllowingStateLoss()
            }
            BarcodeInfoDialogFragment.OPEN_URL -> {
                // The fragment adds a scheme when one is missing and opens the browser.
                fragment.openUrl(text)
            }
            else -> Unit
        }

    }

    /**
     * The action string and request code identify the share callback PendingIntent, since
     * PendingIntent identity includes the request code.
     */
    private companion object {
        const val SHARED_INTENT: String = "EXPORT_TRACK_QR_DATA_ACTION"
        const val EXPORT_TRACK_QR_DATA_ACTION_CODE: Int = 5
    }

}
