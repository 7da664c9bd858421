/*
 * Hosts the app's navigation graph and routes outside events into it: share-sheet results, new
 * intents and back presses all end in calls on the NavController found in
 * navHostFragmentContainer. Incoming intents with PDF or image content are reduced to URIs and
 * passed to a helper that builds a launch intent. navigateFromIntent then resets the graph's start
 * destination from that intent's startIntent extra. pendingShareComponent is state shared with
 * onActivityResult, which reads it once and then clears it. Subclasses cannot override the result,
 * start, new-intent or back hooks, since each is final.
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
import androidx.navigation.NavDirections
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import com.brivirel.scanner.abTest.SegmentConfig
import com.brivirel.scanner.app.R
import com.brivirel.scanner.export.link.FileUploaderViewModel
import com.brivirel.scanner.export.sharesheet.ShareSheetImageActivity
import com.brivirel.scanner.export.sharesheet.ShareSheetPdfActivity
import com.brivirel.scanner.rewarded.RewardedBaseActivity
import com.brivirel.scanner.settings.AppSettings
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber
import java.io.File

abstract class FragmentNavigatorActivity : RewardedBaseActivity() {

    /**
     * Koin lazy injections; each dependency is resolved on its first .value access, not when the
     * activity is constructed.
     */
    val settingsLazy = inject<AppSettings>()
    val abTestLazy = inject<SegmentConfig>()
    val firstLazy = inject<FirstLaunchChecker>()

    val fileUploaderLazy = viewModel<FileUploaderViewModel>()
    /**
     * Read and then reset by onActivityResult; while it is null, a share result leads to no
     * navigation.
     */
    var pendingShareComponent: ComponentName? = null

    val navigatorAnimated: ShareResultReceiver = ShareResultReceiver(this, 1)
    val navigatorWithoutAnimation: ShareResultReceiver = ShareResultReceiver(this, 0)
    val navigatorAutoFilters: ShareResultReceiver = ShareResultReceiver(this, 2)

    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_SHARE_RESULT -> {
                // Makes sure the A/B test config is resolved before the export result is handled.
                abTestLazy.value
                // Navigation happens unless the target is one of the two share-sheet activities
                // running below Android 10 without the storage permission. For example,
                // ShareSheetPdfActivity on API 28 with the permission denied skips the success
                // screen, while any other component navigates whatever the API level.
                pendingShareComponent?.let { shareComponent ->
                    val condition = shareComponent.className == ShareSheetImageActivity::class.java.name ||
                            shareComponent.className == ShareSheetPdfActivity::class.java.name
                    // Share sheets that write to storage need the permission below Android 10.
                    if (!condition || Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ||
                        ContextCompat.checkSelfPermission(
                            this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        navigateToAction(R.id.action_successExport)
                    }
                }
            }
        }
        // Cleared for every request code, so a component left over from one share never applies to
        // a later result.
        pendingShareComponent = null
    }

    final override fun onStart() {
        // The open counter is bumped on each onStart, including returns from the background, not
        // only on first creation.
        settingsLazy.value.incTimeOfOpenApp()
        super.onStart()
    }

    final override fun onNewIntent(intent: Intent) {
        // Replacing this.intent first matters: handleIncomingIntent checks the
        // launched-from-history flag on this.intent, not on its argument.
        this.intent = intent
        super.onNewIntent(intent)
        val action = intent.action
        when(action) {
            "com.brivirel.scanner.app.GENERATE_LINK" -> {
                // A missing bundle or extra skips the upload without any error.
                intent.extras?.getSerializable("GENERATE_LINK_FILE_EXTRA")?.let { file ->
                    fileUploaderLazy.value.uploadFile(file as File)
                }
            }
            else -> handleIncomingIntent(intent)
        }
    }

    final override fun onBackPressed() {
        val currentFragment = getCurrentFragment()
        // The visible fragment gets the first chance; only when it implements BackPressHandler and
        // returns true is the default back behaviour suppressed.
        if (currentFragment is BackPressHandler && currentFragment.onBackPressed()) return
        super.onBackPressed()
    }

    /**
     * Requires navHostFragmentContainer to hold a NavHostFragment, otherwise the cast throws; the
     * first child fragment is taken as the one on screen.
     */
    fun getCurrentFragment(): Fragment? =
        (supportFragmentManager.findFragmentById(R.id.navHostFragmentContainer) as NavHostFragment)
            .childFragmentManager.fragments.firstOrNull()

    /**
     * Compares the exact runtime class, so a subclass of fragmentClass is not matched.
     */
    fun findFragmentByClass(fragmentClass: Class<*>): Fragment? =
        (supportFragmentManager.findFragmentById(R.id.navHostFragmentContainer) as NavHostFragment)
            .childFragmentManager.fragments.find { it::class.java == fragmentClass }

    fun handleIncomingIntent(intent: Intent?): Boolean {
        // A relaunch from recents delivers the original intent again; this check keeps it from
        // being handled a second time.
        if ((this.intent.flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == 0) {
            var uri: Uri? = null
            val type = intent?.type
            if (intent != null && type != null &&
                    (type.startsWith("application/pdf") || type.startsWith("image/"))) {
                when(intent.action) {
                    Intent.ACTION_SEND -> (intent.getParcelableExtra<Parcelable>(Intent.EXTRA_STREAM) as? Uri)?.let {
                        uri = it
                    }
                    Intent.ACTION_VIEW -> uri = intent.data
                    Intent.ACTION_SEND_MULTIPLE -> handleSendMultiple(intent)
                }
            } else {
                if (type != null && type.startsWith("*/*") ||
                    type != null && type.startsWith("application/*")) {
                    if (intent != null && intent.action == Intent.ACTION_SEND_MULTIPLE) {
                        handleSendMultiple(intent)
                    }
                } else {
                    return false
                }
            }
            // Only single-item sends and views reach here with a URI; multi-item sends have
            // already navigated inside handleSendMultiple.
            uri?.let {
                navigateFromIntent(com.bumptech.glide.d.s(this, listOf(it)))
            }
            return true
        }
        return false
    }

    fun handleSendMultiple(intent: Intent) {
        // Each stream element is cast to Uri; a missing list skips navigation.
        intent.getParcelableArrayListExtra<Parcelable>(Intent.EXTRA_STREAM)?.map { it as Uri }?.let { uris ->
            navigateFromIntent(com.bumptech.glide.d.s(this, uris))
        }
    }

    /**
     * Rebuilds the graph instead of navigating, so the chosen destination becomes the new root and
     * the extras become its start arguments. An intent with no extras or with an unknown
     * startIntent value leaves the current graph untouched.
     */
    fun navigateFromIntent(intent: Intent) {
        intent.extras?.let { extras ->
            val navHostFragment =
                supportFragmentManager.findFragmentById(R.id.navHostFragmentContainer) as NavHostFragment
            navHostFragment.navController.apply navController@{
                val graph = navInflater.inflate(R.navigation.nav_graph)
                when (extras.getString("startIntent")) {
                    "BusinessCard" -> R.id.businessCardNav
                    "Document" -> R.id.documentPreviewFragment
                    "Library" -> R.id.libraryNav
                    "Camera" -> R.id.cameraNav
                    else -> null
                }?.also {
                    graph.setStartDestination(it)
                    this@navController.setGraph(graph, extras)
                }
            }
        }
    }

    fun navigateToAction(actionId: Int) {
        (supportFragmentManager.findFragmentById(R.id.navHostFragmentContainer) as NavHostFragment)
            .findNavController()
            .navigate(actionId)
    }

    /**
     * Navigates only when the current destination defines the action, so a repeated tap or a call
     * from a screen already left does nothing instead of throwing. Any exception raised while
     * finding the controller is also swallowed.
     */
    fun navigateSafely(directions: NavDirections) {
        val actionId = directions.actionId
        var navController: NavController? = null
        try {
            val controller =
                (supportFragmentManager.findFragmentById(R.id.navHostFragmentContainer) as NavHostFragment)
                    .findNavController()
            if (controller.currentDestination?.getAction(actionId) == null ) {
                if (Timber.treeCount() > 0) Timber.d("Navigation currentDestination not match: $actionId")
            } else {
                navController = controller
            }
        } catch (ignore: Exception) {
        }
        // navController stays null after a mismatch or an exception, so this call then does
        // nothing.
        navController?.navigate(directions.actionId, directions.arguments)
    }

    fun navigateUp() {
        (supportFragmentManager.findFragmentById(R.id.navHostFragmentContainer) as NavHostFragment)
            .findNavController()
            .navigateUp()
    }

    companion object {
        private const val REQUEST_SHARE_RESULT = 136
    }
}
