/*
 * Serves as the shared host for one navigation graph: it routes shared files, launcher shortcuts
 * and the upload shortcut into that graph, and lets the current fragment intercept back presses.
 * Incoming intents go from onNewIntent to handleIncomingIntent, which filters them by MIME type
 * and action and wraps stream URIs in a library-import start intent. handleStartIntent then reads
 * the startIntent extra to pick a start destination, records shortcut analytics, and either
 * installs the graph or resets it. Each navigation helper looks up the NavHostFragment in
 * navHostFragmentContainer on every call instead of caching it. navigateSafely navigates only when
 * the current destination owns the requested action.
 */
package com.brivirel.scanner

import android.Manifest
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Parcelable
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.NavDirections
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import com.brivirel.scanner.analytics.AnalyticsManager
import com.brivirel.scanner.analytics.event.ImportPhotoLibraryEvent
import com.brivirel.scanner.analytics.event.LibraryOpenedEvent
import com.brivirel.scanner.camera.CameraFragmentArgs
import com.brivirel.scanner.analytics.event.OpenScanEvent
import com.brivirel.scanner.analytics.event.OpenScanScreenEvent
import com.brivirel.scanner.analytics.event.PrintAndIconEvent
import com.brivirel.scanner.analytics.event.StartFromIconEvent
import com.brivirel.scanner.abTest.SegmentConfig
import com.brivirel.scanner.app.R
import com.brivirel.scanner.documents.db.entities.highlight.DocumentArgsBinding
import com.brivirel.scanner.documents.db.entities.highlight.LibraryArgsBinding
import com.brivirel.scanner.documents.itemVariant.ItemVariant
import com.brivirel.scanner.documents.itemVariant.ItemVariantPreferences
import com.brivirel.scanner.analytics.event.enum_.LibraryViewItem
import com.brivirel.scanner.export.link.FileUploaderViewModel
import com.brivirel.scanner.export.sharesheet.ShareSheetImageActivity
import com.brivirel.scanner.export.sharesheet.ShareSheetPdfActivity
import com.brivirel.scanner.rewarded.BaseRewardedActivity
import com.brivirel.scanner.limits.ScanLimitPolicy
import com.brivirel.scanner.settings.AppSettings
import com.brivirel.scanner.settings.SettingsDefaults
import androidx.appcompat.app.AppCompatActivity
import com.brivirel.scanner.utils.libraryImportStartIntent
import java.io.File
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named
import timber.log.Timber

abstract class BaseNavHostActivity : BaseRewardedActivity() {

    /**
     * These are resolved through Koin on the first read of value, so nothing is looked up while
     * the activity is being constructed.
     */
    val settingsLazy: Lazy<SettingsDefaults> = inject()
    val abTestLazy: Lazy<SegmentConfig> = inject()
    val analyticsLazy = inject<ScanLimitPolicy>()
    val itemVariantLazy = inject<ItemVariantPreferences>()
    val fileUploaderViewModelLazy = viewModel<FileUploaderViewModel>()

    //GAP val freeFeatureStatusListenerLazy: Lazy<FreeFeaturesStatusListener> =
    //GAP     inject(qualifier = named("onSwitchFreeFeatureStatusSingle"))

    val onBackPressedNavigator = ExportResultReceiver(this, 1)
    val startIntentNavigator = ExportResultReceiver(this, 0)
    val intentNavigator = ExportResultReceiver(this, 2)
    val qrDataNavigator = ExportResultReceiver(this, 1)

    /**
     * Read only for the storage-permission request code, and reset to null after every activity
     * result whatever its request code, so a value serves one result at most.
     */
    var pendingComponent: ComponentName? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            // For request code 136: with the share sheet disabled, the success screen always
            // opens. With it enabled, the screen opens only if pendingComponent is set and it is
            // not one of the two share-sheet activities, or the device runs Android 10 (Q) or
            // later, or write permission is already granted.
            WRITE_EXTERNAL_STORAGE_PERMISSION_REQUEST_CODE -> {
                if (!abTestLazy.value.enableShareSheet) {
                    navigateTo(R.id.action_successExport)
                } else if (!abTestLazy.value.enableShareSheet
                    || pendingComponent.let {
                        it != null
                            && (!(it.className == ShareSheetImageActivity::class.java.name
                            || it.className == ShareSheetPdfActivity::class.java.name)
                            || Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                            || ContextCompat.checkSelfPermission(
                            this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ) == PackageManager.PERMISSION_GRANTED)
                    }
                ) {
                    navigateTo(R.id.action_successExport)
                }
            }
        }
        pendingComponent = null
    }

    override fun onBackPressed() {
        val fragment = currentFragment
        // The primary navigation fragment gets the first chance; if it returns true, the press is
        // consumed and the default back handling is skipped.
        if (fragment is BackPressListener) {
            if (fragment.onBackPressed()) return
        }
        super.onBackPressed()
    }

    override fun onNewIntent(intent: Intent) {
        // setIntent must run first because handleIncomingIntent checks the launched-from-history
        // flag on this.intent, which has to be the new intent by then.
        setIntent(intent)
        super.onNewIntent(intent)
        // Any action other than the generate-link shortcut goes through MIME filtering, and its
        // Boolean result is ignored here.
        when (intent?.action) {
            SHORTCUT_GENERATE_LINK -> {
                // The extra must be a File: another Serializable type makes the cast throw, and a
                // missing extra skips the upload.
                intent.extras?.getSerializable(GENERATE_LINK_FILE_EXTRA)?.let { file ->
                    fileUploaderViewModelLazy.value
                        .uploadFile(file as File)
                }
            }
            else -> handleIncomingIntent(intent)
        }
    }

    // The current destination's fragment (an open dialog destination, added after it, is not it)
    val currentFragment: Fragment?
        get() = (supportFragmentManager.findFragmentById(R.id.navHostFragmentContainer) as NavHostFragment)
            .childFragmentManager
            .primaryNavigationFragment

    /**
     * Looked up again on each read; this throws if the container holds no NavHostFragment.
     */
    val navController: NavController
        get() = (supportFragmentManager.findFragmentById(R.id.navHostFragmentContainer) as NavHostFragment).findNavController()

    override fun onStart() {
        // Assumes the injected SettingsDefaults is an AppSettings; any other implementation makes
        // this cast throw before super.onStart runs.
        val settings = settingsLazy.value as AppSettings
        // Counts starts: a missing key reads as 0, so the first start stores 1, the next stores 2,
        // and so on; apply writes the value asynchronously.
        val timesNext: Long = settings.helper.prefs.getLong(TIME_OF_OPEN_APP, 0L) + 1L
        val editor = settings.helper.prefs.edit()
        editor.putLong(TIME_OF_OPEN_APP, timesNext)
        editor.apply()
        super.onStart()
    }

    /**
     * Matches the exact runtime class only, so a subclass of fragmentClass is not found; returns
     * the first match among the host's child fragments, or null.
     */
    fun findFragmentByClass(fragmentClass: Class<*>): Fragment? {
        return (supportFragmentManager.findFragmentById(R.id.navHostFragmentContainer) as NavHostFragment)
            .childFragmentManager
            ?.fragments
            ?.firstOrNull { it::class.java == fragmentClass }
    }

    /**
     * Returns true once the MIME type falls into a handled family, even if the action then does
     * nothing (for example image/png with an action other than SEND, SEND_MULTIPLE or VIEW).
     * Returns false for a null intent, a missing type or any other type.
     */
    fun handleIncomingIntent(intent: Intent?): Boolean {
        // Intents replayed when the task is relaunched from recents are ignored
        if ((this.intent.flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == 0) {

            // Wraps the single URI in a one-element list, so single and multiple shares reach the
            // same library-import start intent.
            fun handleSendIntent(intent: Intent) {
                val uri: Uri? = if (intent.action == Intent.ACTION_SEND) {
                    // as? yields null when the stream extra is not a Uri, so nothing is imported
                    // instead of throwing.
                    intent.getParcelableExtra<Parcelable>(Intent.EXTRA_STREAM) as? Uri
                } else if (intent.action == Intent.ACTION_VIEW) {
                    intent.data
                } else null

                uri?.let {
                    handleStartIntent(
                        libraryImportStartIntent(this, listOf(it))
                    )
                }
            }

            if (intent == null) return false
            val type = intent.type ?: return false
            when {
                // For example, image/jpeg with ACTION_SEND imports the one stream URI, while
                // ACTION_SEND_MULTIPLE imports the whole list.
                type.startsWith("application/pdf") || type.startsWith("image/") -> {
                    when (intent.action) {
                        Intent.ACTION_SEND -> handleSendIntent(intent)
                        Intent.ACTION_SEND_MULTIPLE -> handleSendMultipleIntent(intent)
                        Intent.ACTION_VIEW -> handleSendIntent(intent)
                    }
                }
                type.startsWith("*/*") || type.startsWith("application/*") -> {
                    if (intent.action == Intent.ACTION_SEND_MULTIPLE) {
                        handleSendMultipleIntent(intent)
                    }
                }
                else -> return false
            }

            return true
        }
        return false
    }

    fun handleSendMultipleIntent(intent: Intent) {
        // Every element is cast to Uri, so a non-Uri entry throws; a missing list imports nothing.
        intent.getParcelableArrayListExtra<Parcelable>(Intent.EXTRA_STREAM)
            ?.map { it as Uri }
            ?.let { images ->
                handleStartIntent(
                    libraryImportStartIntent(this, images)
                )
            }
    }

    fun handleStartIntent(startIntent: Intent) {
        // An intent without extras is ignored, because both the destination key and its arguments
        // live there.
        val extras = startIntent.extras ?: return
        val controller = (supportFragmentManager.findFragmentById(R.id.navHostFragmentContainer) as NavHostFragment).navController
        // A fresh graph is inflated on each call, so its start destination can be changed without
        // touching the graph the controller already holds.
        val graph = controller.navInflater.inflate(R.navigation.nav_graph)

        // An unknown or missing startIntent value yields null and leaves navigation unchanged.
        val destination = when (extras.getString(START_INTENT_EXTRA)) {
            "Camera" -> {
                val cameraArgs = CameraFragmentArgs.fromBundle(extras)
                // A shortcut launch is reported twice: once as an icon start and once as a
                // scan-screen open.
                if (cameraArgs.openingFromShortcut) {
                    AnalyticsManager.tracker.track(
                        PrintAndIconEvent(
                            StartFromIconEvent.Source.ShortcutScanner
                        )
                    )
                    AnalyticsManager.tracker.track(
                        OpenScanScreenEvent(
                            OpenScanEvent.Screen.Shortcut
                        )
                    )
                }

                // The guard skips the call entirely when no Timber tree is planted.
                if (Timber.treeCount > 0) {
                    Timber.d("shortcut selected CameraFragmentArgs")
                }

                R.id.cameraNav
            }
            "Library" -> {
                val libArgs = LibraryArgsBinding.parseLibraryArgs(extras)

                if (libArgs.openingFromShortcut) {
                    AnalyticsManager.tracker.track(
                        PrintAndIconEvent(
                            StartFromIconEvent.Source.ShortcutLibrary
                        )
                    )
                    AnalyticsManager.tracker.track(
                        ImportPhotoLibraryEvent(
                            LibraryOpenedEvent.Screen.Shortcut,
                            if (itemVariantLazy.value.itemVariant == ItemVariant.COMPACT) LibraryViewItem.Compact else LibraryViewItem.Big
                        )
                    )
                }

                R.id.libraryNav
            }
            "Document" -> {
                val docArgs = DocumentArgsBinding.parseDocumentArgs(extras)

                if (docArgs.openingFromShortcut) {
                    AnalyticsManager.tracker.track(
                        PrintAndIconEvent(
                            StartFromIconEvent.Source.ShortcutDoc
                        )
                    )
                }

                R.id.documentPreviewFragment
            }
            "BusinessCard" -> R.id.businessCardNav
            else -> null
        }

        if (destination != null) {
            // For example, a Library start makes libraryNav the graph's start, with the extras as
            // its arguments.
            graph.setStartDestination(destination)
            // This branch needs both an existing destination and an equal graph; popping up to the
            // graph id inclusively empties the back stack, so the chosen start becomes its only
            // entry.
            if (controller.currentDestination != null && controller.graph == graph) {
                // An equal graph is kept as it is, without these arguments (Navigation 2.4+): its start is opened anew with them.
                controller.navigate(destination, extras, NavOptions.Builder().setPopUpTo(graph.id, true).build())
            } else {
                // Otherwise the graph is installed with the extras as the arguments of its start
                // destination, replacing any existing back stack.
                controller.setGraph(graph, extras)
            }
        }
    }

    fun navigateTo(id: Int) {
        // Throws if the id is neither an action of the current destination nor a destination in
        // the graph; navigateSafely is the checked alternative for NavDirections.
        navController.navigate(id, null)
    }

    fun navigateUp() {
        navController.navigateUp()
    }

    /**
     * Navigates only when the current destination knows the action id. A missing action is logged
     * as a warning, and a failure to obtain the controller is swallowed, so in either case nothing
     * happens.
     */
    fun navigateSafely(directions: NavDirections) {
        val actionId = directions.actionId
        var matchingController: NavController? = null
        try {
            val controller = navController
            if (controller.currentDestination?.getAction(actionId) == null) {
                if (Timber.treeCount > 0) {
                    Timber.w("Navigation currentDestination not match: $actionId")
                }
            } else {
                matchingController = controller
            }
        } catch (ex: Exception) {
            // navigation is skipped when the controller is unavailable
        }

        // navigate runs outside the try, so errors raised by the navigation itself still
        // propagate.
        matchingController?.navigate(directions.actionId, directions.arguments)
    }

    private companion object {
        /**
         * Preferences key that holds the start count kept by onStart.
         */
        const val TIME_OF_OPEN_APP = "time_of_open_app"
        /**
         * Extras key whose value (Camera, Library, Document or BusinessCard) chooses the start
         * destination in handleStartIntent.
         */
        const val START_INTENT_EXTRA = "startIntent"
        const val SHORTCUT_GENERATE_LINK = "com.brivirel.scanner.app.GENERATE_LINK"
        const val GENERATE_LINK_FILE_EXTRA = "GENERATE_LINK_FILE_EXTRA"

        /**
         * Matched in onActivityResult to decide whether the export success screen opens.
         */
        const val WRITE_EXTERNAL_STORAGE_PERMISSION_REQUEST_CODE = 136
    }
}
