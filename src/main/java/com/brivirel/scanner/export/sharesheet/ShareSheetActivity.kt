/*
 * Shows a transparent, animation-free activity that takes shareable documents from its intent and
 * picks a single- or multi-document view model for them. On save actions it runs that view model's
 * PDF or image export once write-storage access is settled. onCreate reads the extras and may
 * start a permission check. checkStoragePermission either runs the export at once or requests the
 * permission, and onRequestPermissionsResult maps request codes 102 and 103 back to the same two
 * exports. The activity closes when the view model reports saved options or navigation, and shows
 * each error resource as a toast.
 */
package com.brivirel.scanner.export.sharesheet

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.brivirel.scanner.analytics.event.ShareDocumentEvent
import com.brivirel.scanner.app.R
import com.brivirel.scanner.documents.entities.SharableDoc
import com.brivirel.scanner.export.StoragePermissionRationaleDialogFragment
import com.brivirel.scanner.export.common.ShareType
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf

abstract class ShareSheetActivity : AppCompatActivity() {

    lateinit var shareType: ShareType
    /**
     * Holds the multi or single view model chosen by document count. Every later callback,
     * including permission results, goes through it.
     */
    lateinit var viewModel: ShareSheetViewModel

    final override fun onCreate(savedInstanceState: Bundle?) {
        // Passing zeros suppresses the enter animation, and finish does the same for the exit, so
        // the sheet appears and disappears without a transition.
        overridePendingTransition(0, 0)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_share_sheet)

        // Android 8.0 throws when a translucent activity requests a fixed orientation, so portrait
        // is forced on every other API level.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            // The orientation of this translucent activity is left unlocked on API 26
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        // Both the window and the decor view are made transparent, so only the sheet layout shows
        // over the previous screen.
        window.setBackgroundDrawableResource(android.R.color.transparent)
        window.decorView.setBackgroundColor(Color.TRANSPARENT)

        //Make it so we can take multiple documents to share.
        val docs = intent.getParcelableArrayListExtra<SharableDoc>("DOCS")

        // A missing or empty list leaves nothing to share, so the activity closes without creating
        // a view model.
        if (docs != null && docs.isNotEmpty()) {
          if (docs.size > 1) {
            viewModel = getViewModel<ShareSheetMultiViewModel> { parametersOf(docs) }
          } else {
            val doc = docs[0]
            // The count defaults to all cropped pages. For example, a five-page doc with
            // COUNT_PAGE_SHARE of 2 shares only its first two pages, and without the extra it
            // shares all five.
            val countPage = intent.getIntExtra("COUNT_PAGE_SHARE", doc.croppedPagesUris.size)
            viewModel = getViewModel<ShareSheetSingleViewModel> { parametersOf(doc, countPage) }
          }

          val sourceString = intent.getStringExtra("SOURCE")
          ShareDocumentEvent.Source.valueOf(sourceString ?: ShareDocumentEvent.Source.Library.name)
          val shareTypeString = intent.getStringExtra("SHARE_SHEET_TYPE")
          // Falls back to PDF when the extra is absent; a name that matches no ShareType makes
          // valueOf throw IllegalArgumentException.
          shareType = ShareType.valueOf(shareTypeString ?: ShareType.PDF.name)
          // Save actions ask for the storage permission first
          val action = intent.action
          // Any other action, or none, starts no export here, and the sheet waits for the view
          // model's events.
          if (action != null) {
            when (action) {
              "com.brivirel.scanner.SAVE_PDF" -> checkStoragePermission(this, 102) { viewModel.setLoading(true) }
              "com.brivirel.scanner.SAVE_IMAGES" -> checkStoragePermission(this, 103) { viewModel.openPreview() }
            }
          }
        } else {
            // The return is required because the observers below read viewModel, which stays
            // uninitialized on this path and would throw.
            finish()
            return
        }

        // Both a saved result and a navigation event close the sheet.
        viewModel.shareOptions.observe(this) { finish() }
        viewModel.errorMessages.observe(this) { Toast.makeText(this, it, Toast.LENGTH_SHORT).show() }
        viewModel.navigator.observe(this) { finish() }
    }

    final override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    /**
     * From Android 10 the permission isn't checked and the export runs at once. Below that, a
     * granted permission runs it. A permission that needs a rationale gets a dialog whose Allow
     * button requests it and whose Deny button only dismisses it. Otherwise the system prompt is
     * shown directly. requestCode must be one that onRequestPermissionsResult maps, or the result
     * goes to the superclass.
     */
    fun checkStoragePermission(context: Context, requestCode: Int, onGranted: () -> Unit) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            onGranted()
        } else {
            val writeExternalPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            if (writeExternalPermission == PackageManager.PERMISSION_GRANTED) {
                onGranted()
            } else if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                MaterialAlertDialogBuilder(this, R.style.Theme_Scanner_MaterialDialog_Different_Confirm)
                        .setPositiveButton(R.string.allow_btn, DialogInterface.OnClickListener { _, _ ->
                            requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), requestCode)
                        })
                        .setNegativeButton(R.string.deny_btn, DialogInterface.OnClickListener { dialog, which ->
                            dialog.dismiss()
                        })
                        .setTitle(R.string.share_permission_title)
                        .setMessage(R.string.permission_export_rationale_description)
                        .create()
                        .show()
            } else {
                requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), requestCode)
            }
        }
    }

    /**
     * Only the first result is read, since one permission is requested, and an empty array does
     * nothing. A grant runs the export. A denial after which the system no longer offers a
     * rationale shows the rationale fragment, while a denial that still allows asking closes the
     * sheet.
     */
    fun onStoragePermissionResult(grantResults: IntArray, onGranted: () -> Unit) {
        if (grantResults.isNotEmpty()) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                onGranted()
            } else if (!shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                // Showing a fragment after state is saved would throw IllegalStateException, so
                // the dialog is skipped in that case.
                if (!supportFragmentManager.isStateSaved) {
                    StoragePermissionRationaleDialogFragment().show(supportFragmentManager, null)
                }
            } else {
                finish()
            }
        }
    }

    /**
     * Codes 102 and 103 are the ones onCreate passes for save-PDF and save-images, and each reruns
     * the same export when granted.
     */
    final override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            102 -> {
                onStoragePermissionResult(grantResults) { viewModel.setLoading(true) }
            }
            103 -> {
                onStoragePermissionResult(grantResults) { viewModel.openPreview() }
            }
            else -> {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            }
        }
    }

}
