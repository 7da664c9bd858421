package com.dormevan.forceupdater.internal

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent

/**
 * Shows the update dialog that ForceUpdaterImpl starts. With the extra "key-is-update-forced" set
 * the dialog can't be dismissed; the update button opens the app's store page.
 */
class ForceUpdateActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val isUpdateForced = intent.getBooleanExtra(KEY_IS_UPDATE_FORCED, false)
        setContent {
            ForceUpdateDialog(
                onDismiss = if (isUpdateForced) null else ({ finish() }),
                onConfirm = { openStorePage() },
            )
        }
    }

    private fun openStorePage() {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
        try {
            startActivity(intent)
        } catch (_: ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
        }
    }

    companion object {
        const val KEY_IS_UPDATE_FORCED = "key-is-update-forced"
    }
}
