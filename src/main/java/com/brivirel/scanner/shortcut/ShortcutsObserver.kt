/*
 * Keeps the launcher's dynamic shortcuts in step with the root document list while the app process
 * is started. observeDocuments attaches a single observer to a LiveData of document snapshots from
 * the root navigator. On each snapshot it first disables shortcuts the snapshot no longer lists,
 * then replaces the dynamic set with an optional scan shortcut plus one shortcut per recent
 * document, each launching NavigatorActivity.
 */
package com.brivirel.scanner.shortcut

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ProcessLifecycleOwner
import com.brivirel.scanner.NavigatorActivity
import com.brivirel.scanner.app.R
import com.brivirel.scanner.documents.DocumentNavigator
import com.brivirel.scanner.documents.entities.DocumentShortcut
import com.brivirel.scanner.documents.entities.DocumentsSnapshot
import com.brivirel.scanner.documents.entities.Path
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf

@RequiresApi(Build.VERSION_CODES.N_MR1)
class ShortcutsObserver(private val application: Application) : KoinComponent {
    private val shortcutManager = application.getSystemService(Context.SHORTCUT_SERVICE) as ShortcutManager
    private val documentsLiveData: LiveData<DocumentsSnapshot> = get<DocumentNavigator> { parametersOf(Path.root) }
        .observeThumbnails(DOCUMENTS_COUNT)
    private val lifecycleOwner = ProcessLifecycleOwner.get()
    /**
     * Read once at construction, so a later policy change only takes effect in a new instance.
     */
    private val scanShortcutEnabled = ScanShortcutPolicy.isEnabled(application)

    /**
     * Clears the existing task and starts NavigatorActivity fresh; fromShortcut marks the launch
     * as coming from a shortcut.
     */
    private fun createDocumentIntent(path: Path) = Intent.makeRestartActivityTask(
        ComponentName(
            application,
            NavigatorActivity::class.java
        )
    )
        .putExtras(DocumentArgs(path = path.toNavigationArg(), fromShortcut = true).toBundle())

    private fun updateShortcuts(files: List<DocumentShortcut>) {
        // Update dynamic shortcuts
        val shortcuts = mutableListOf<ShortcutInfo>()

        if (scanShortcutEnabled) {
            shortcuts.add(createScanShortcut())
        }

        files.forEach { documentFile ->
            shortcuts.add(createDocumentShortcut(documentFile))
        }

        // Replaces the whole dynamic set, so documents missing from files drop out, and the scan
        // shortcut, when enabled, comes first.
        shortcutManager.setDynamicShortcuts(shortcuts)
    }

    private fun createScanIntent() = Intent.makeRestartActivityTask(
        ComponentName(
            application,
            NavigatorActivity::class.java
        )
    )
        .putExtras(ScanArgs(path = null, launchViewFinder = true).toBundle())

    private fun createScanShortcut(): ShortcutInfo {
        val intent = createScanIntent()
        val shortLabel = application.getString(R.string.shortcut_scan)
        val icon = Icon.createWithResource(application, R.drawable.ic_shortcut_scan)

        // The fixed id lets each update replace the same scan shortcut and lets staleShortcutIds
        // exclude it.
        return ShortcutInfo.Builder(application, SHORTCUT_TYPE_SCAN)
            .setShortLabel(shortLabel)
            .setIcon(icon)
            .setIntent(intent)
            .build()
    }

    private fun getDynamicShortcutIds() = shortcutManager.dynamicShortcuts.map { it.id }

    private fun createDocumentShortcut(documentFile: DocumentShortcut): ShortcutInfo {
        val intent = createDocumentIntent(documentFile.docPath)
        val icon = Icon.createWithResource(application, R.drawable.ic_shortcut_doc)
        // A blank name falls back to the default document name so the launcher never shows an
        // empty label.
        val shortLabel =
            if (documentFile.name.isBlank()) application.getString(R.string.print_document_job_default_name)
            else documentFile.name

        // The document id doubles as the shortcut id, which is what staleShortcutIds compares
        // against.
        return ShortcutInfo.Builder(application, documentFile.id)
            .setShortLabel(shortLabel)
            .setIcon(icon)
            .setIntent(intent)
            .build()
    }

    // Current dynamic shortcut ids that are not among the given document ids, keeping the scan
    // shortcut while it is enabled
    private fun staleShortcutIds(documentIds: List<String>): List<String> {
        // For example, dynamic [scan, a, b] minus documents [a] gives [b] with scan enabled.
        val staleIds = getDynamicShortcutIds() - documentIds
        // With the policy off, a leftover scan id stays in the list and gets disabled like a
        // removed document.
        return if (scanShortcutEnabled) staleIds - SHORTCUT_TYPE_SCAN else staleIds
    }

    fun observeDocuments() {
        // Dropping earlier observers first keeps repeated calls from stacking observers that would
        // each rewrite the shortcuts.
        documentsLiveData.removeObservers(lifecycleOwner)
        documentsLiveData.observe(lifecycleOwner, Observer<DocumentsSnapshot?> { documentsPage ->
            shortcutManager.disableShortcuts(
                documentsPage?.let { staleShortcutIds(it.documentIds) } ?: emptyList()
            )
            // A null snapshot disables nothing and leaves only the scan shortcut, if enabled.
            updateShortcuts(documentsPage?.recentDocuments ?: emptyList())
        })
    }

    companion object {
        private const val DOCUMENTS_COUNT = 3
        private const val SHORTCUT_TYPE_SCAN = "scan"
    }
}
