/*
 * Handles clicks in a barcode info dialog, choosing one of four behaviours from the action type
 * given at construction. Types 0 and 1 make the same call with the fragment's context and the
 * text. Type 2 copies the text to the clipboard and passes a string resource to a message call.
 * Any other value opens a plain-text share chooser that reports the chosen target by broadcast,
 * then dismisses the dialog.
 */
package com.brivirel.scanner.camera.barcode

import android.app.PendingIntent
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.Toast
import com.brivirel.scanner.app.R

class BarcodeInfoClickListener(
    private val fragment: BarcodeInfoDialogFragment,
    private val text: String,
    private val actionType: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (actionType) {
            // Click on the recognized text
            0 -> fragment.context?.let { com.bumptech.glide.d.y(it, text) }
            // Open URL button
            1 -> fragment.context?.let { com.bumptech.glide.d.y(it, text) }

            // Copy button
            2 -> {
                // run makes the context the receiver for the calls inside, and a fragment without
                // a context skips the whole copy.
                fragment.context?.run {
                    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val clip = ClipData.newPlainText("", text)

                    clipboard.setPrimaryClip(clip)
                    kotlinx.coroutines.c0.switch_(this, R.string.preview_ocr_copied, Toast.LENGTH_SHORT)
                }
            }

            // Share button
            else -> {
                val shareIntent = Intent("EXPORT_TRACK_QR_DATA_ACTION").apply {
                    // Setting the package delivers the broadcast only to that app.
                    `package` = "com.brivirel.scanner.app"
                }
                // From Android 12 a PendingIntent must declare its mutability, and FLAG_MUTABLE
                // lets the chooser add the picked component to the broadcast.
                val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                } else {
                    PendingIntent.FLAG_UPDATE_CURRENT
                }
                val intentSender =
                    PendingIntent.getBroadcast(fragment.context, 5, shareIntent, flags)
                        .intentSender

                val sendIntent = Intent().apply {
                    action = Intent.ACTION_SEND
                    putExtra(Intent.EXTRA_TEXT, text)
                    type = "text/plain"
                }

                // The chooser fires intentSender after the user picks a share target.
                val shareIntentChooser = Intent.createChooser(sendIntent, null, intentSender)

                fragment.startActivity(shareIntentChooser)
                // Allowing state loss keeps the dismiss from throwing if the fragment's state was
                // already saved.
                fragment.dismissAllowingStateLoss()
            }
        }
    }
}
