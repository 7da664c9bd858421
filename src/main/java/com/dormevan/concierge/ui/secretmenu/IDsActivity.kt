/*
 * onCreate reads the ids on the lifecycle scope, then builds a dialog in which one row index maps
 * to both a label and the id behind it. Tapping a row or pressing OK ends the activity.
 */
package com.dormevan.concierge.ui.secretmenu

import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.brivirel.scanner.app.R
import com.dormevan.concierge.Concierge
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.launch

/**
 * Shows every id that Concierge knows in a dialog over an empty layout; tapping one copies it.
 * concierge must be assigned before launch, else the activity finishes at once.
 */
class IDsActivity : AppCompatActivity() {
    companion object {
        /**
         * Static, so it outlives any one activity and holds the last Concierge assigned.
         */
        lateinit var concierge: Concierge
        private val isConciergeInitialized: Boolean
            get() = ::concierge.isInitialized
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.empty_activity)
        // Without this check, reading concierge would throw UninitializedPropertyAccessException.
        if (!isConciergeInitialized) {
            finish()
            return
        }
        lifecycleScope.launch {
            // Converted to a list so the dialog's row index picks the matching id.
            val ids = concierge.getAllIds().toList()
            // Each label is the class name and the value, for example "AAID: abc".
            val labels = ids.map { "${it::class.simpleName}: ${it.value}" }.toTypedArray()
            MaterialAlertDialogBuilder(this@IDsActivity)
                .setTitle(getString(R.string.id_item))
                .setItems(labels) { _, which ->
                    val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                    // The clip is labelled with the row text but holds only the raw value.
                    clipboard.setPrimaryClip(ClipData.newPlainText(labels[which], ids[which].value))
                    Toast.makeText(applicationContext, labels[which], Toast.LENGTH_SHORT).show()
                    finish()
                }
                .setOnCancelListener(SecretMenuCancelListener(this@IDsActivity))
                .setPositiveButton(android.R.string.ok) { _, _ -> finish() }
                .show()
        }
    }
}
