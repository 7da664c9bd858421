/*
 * Handles the storage-permission rationale dialog's buttons. After dismissing the dialog, action 0
 * opens this app's system details settings and finishes the share sheet, and any other action
 * closes the share sheet through its view model. If the fragment's activity is null or is not a
 * ShareSheetActivity, only the dismiss happens.
 */
package com.brivirel.scanner.export

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.widget.Toast
import com.brivirel.scanner.app.R
import com.brivirel.scanner.export.sharesheet.ShareSheetActivity
import timber.log.Timber

class DialogClickListener(
        val fragment: StoragePermissionRationaleDialogFragment,
        val action: Int
) : DialogInterface.OnClickListener {

    // Action 0 opens the app settings, any other action closes the share sheet.
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (action) {
            DEFAULT_ACTION -> {
                dialog.dismiss()
                val context = fragment.activity
                if (context is ShareSheetActivity) context.let {
                    try {
                        it.startActivity(
                            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", it.packageName, null))
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        )
                        // Reached only after startActivity succeeds; when no settings screen
                        // exists, the catch shows a toast instead and the share sheet stays open.
                        it.finish()
                    } catch (e: ActivityNotFoundException) {
                        Toast.makeText(it, R.string.error_no_activity_for_action, Toast.LENGTH_LONG).show()
                        Timber.e(e)
                    }
                }
            }
            else -> {
                dialog.dismiss()
                val context = fragment.activity
                if (context is ShareSheetActivity) context.viewModel.close()
            }
        }
    }

    private companion object {
        /**
         * Must equal the value the dialog fragment passes for its Settings button.
         */
        const val DEFAULT_ACTION = 0
    }
}
