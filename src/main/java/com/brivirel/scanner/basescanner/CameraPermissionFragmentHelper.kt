/*
 * Drives the camera-permission flow for the fragment supplied by CameraPermissionHost.
 * checkCameraPermission decides whether to request the permission, report it granted, or inflate a
 * placeholder from a ViewStub that asks the user to allow access or open the app settings. Two
 * flags carry that decision across calls and are saved to and restored from a Bundle. Showing
 * either placeholder disables interaction on the host and clears needRequestPermission.
 */
package com.brivirel.scanner.basescanner

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import android.os.Bundle
import android.view.View
import android.view.ViewStub
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.brivirel.scanner.app.R
import timber.log.Timber

internal class CameraPermissionFragmentHelper(private val host: CameraPermissionHost) {

    /**
     * Set after the settings screen is launched; the next checkCameraPermission clears it and
     * re-checks the grant instead of requesting again.
     */
    var waitingForPermission = false
    private var permissionView: View? = null
    /**
     * Starts true, so the first check asks for the permission directly; it is cleared whenever a
     * placeholder is shown or hidden.
     */
    var needRequestPermission = true

    /**
     * The inflate listener stores the inflated layout in permissionView and then detaches itself.
     * A ViewStub can inflate only once, so later show calls reuse permissionView.
     */
    private val noPermissionViewStub: ViewStub? by lazy(LazyThreadSafetyMode.NONE) {
        host.fragment.view?.findViewById<ViewStub>(R.id.noPermissionViewStub)?.apply {
            setOnInflateListener { stub, inflated ->
                stub.setOnInflateListener(null)
                permissionView = inflated
            }
        }
    }

    /**
     * First read in inflateAllowAccessView only after the stub is inflated; lazy would keep a null
     * from any earlier lookup.
     */
    private val requestPermissionsView: TextView? by lazy(LazyThreadSafetyMode.NONE) {
        host.fragment.view?.findViewById<TextView>(R.id.requestPermissionsView)
    }

    fun showAllowAccess() = showAllowAccessView()

    private fun showAllowAccessView() {
        needRequestPermission = false
        inflateAllowAccessView()
    }

    fun hidePermissionView() {
        needRequestPermission = false
        // Only hides the view; it stays inflated and is reused by the next show call.
        permissionView?.visibility = View.GONE
    }

    fun showLaunchSettings() {
        needRequestPermission = false
        showLaunchSettingsView()
    }

    fun runCallback(callback: PermissionCallback) {
        callback.proceed()
    }

    /**
     * With a null bundle the defaults stay: not waiting, and a direct request pending.
     */
    fun restoreState(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            waitingForPermission =
                savedInstanceState.getBoolean(EXTRA_WAITING_FOR_CAMERA_PERMISSION)
            needRequestPermission =
                savedInstanceState.getBoolean(EXTRA_NEED_REQUEST_CAMERA_PERMISSION)
        }
    }

    private fun inflateAllowAccessView() {
        host.setInteractive(false)
        // When already showing, interaction is still disabled above, but the label and listener
        // are not set again.
        if (permissionView?.visibility == View.VISIBLE) {
            return
        }
        // Reuses the layout if the stub was already inflated, since a second inflate is not
        // possible.
        val view = permissionView ?: noPermissionViewStub?.inflate()
        requestPermissionsView?.apply {
            setText(R.string.allow_access)
            setOnClickListener { onAllowAccessClicked(it) }
        }
        view?.visibility = View.VISIBLE
    }

    private fun onAllowAccessClicked(v: View?) {
        host.requestCameraPermission()
    }

    private fun onLaunchSettingsClicked(view: View?) {
        openAppSettings()
    }

    fun openAppSettings() {
        try {
            host.fragment.context?.let {
                it.startActivity(
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", it.packageName, null))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
            }
            // Reached only when startActivity does not throw (or the context is null), so a failed
            // launch leaves the next check not expecting a return from settings.
            waitingForPermission = true
        } catch (e: ActivityNotFoundException) {
            host.fragment.context?.let { Toast.makeText(it, R.string.error_no_activity_for_action, Toast.LENGTH_SHORT).show() }
            Timber.e(e)
        }
    }

    fun saveState(outState: Bundle) {
        outState.apply {
            putBoolean(EXTRA_WAITING_FOR_CAMERA_PERMISSION, waitingForPermission)
            putBoolean(EXTRA_NEED_REQUEST_CAMERA_PERMISSION, needRequestPermission)
        }
    }

    /**
     * Without an activity the let yields null, which never equals PERMISSION_GRANTED, so the
     * result is false.
     */
    fun hasCameraPermission(): Boolean {
        return host.fragment.activity?.let {
            ContextCompat.checkSelfPermission(
                it,
                Manifest.permission.CAMERA
            )
        } == PackageManager.PERMISSION_GRANTED
    }

    private fun showLaunchSettingsView() {
        host.setInteractive(false)
        // This path has no early return when the view is already visible, so it always rebinds the
        // button to open settings and can replace the allow-access label.
        val view = permissionView ?: noPermissionViewStub?.inflate()
        view?.let {
            // Looked up inside the inflated layout rather than through the cached
            // requestPermissionsView, using the same id.
            it.findViewById<Button?>(R.id.requestPermissionsView)?.apply {
                setText(R.string.launch_settings)
                setOnClickListener { onLaunchSettingsClicked(it) }
            }
            it.visibility = View.VISIBLE
        }
    }

    /**
     * Order matters. A pending return from settings is handled first, then a pending direct
     * request, then a missing grant chooses between the two placeholders. When the permission is
     * already held, it still asks the host to request it.
     */
    fun checkCameraPermission() {
        when {
            waitingForPermission -> {
                waitingForPermission = false
                if (hasCameraPermission()) {
                    host.onCameraPermissionGranted()
                } else {
                    // Show settings again if permission is still not granted.
                    showLaunchSettingsView()
                }
            }
            needRequestPermission -> {
                host.requestCameraPermission()
            }
            !hasCameraPermission() -> {
                // With no activity the rationale check is skipped, so a missing grant falls
                // through to the settings view.
                val activity = host.fragment.activity
                when {
                    activity != null
                            && ActivityCompat.shouldShowRequestPermissionRationale(
                        activity,
                        Manifest.permission.CAMERA
                    ) -> {
                        // Provide an additional rationale to the user. This would happen if the user denied the
                        // request previously, but didn't check "Don't ask again".
                        showAllowAccessView()
                    }
                    else -> {
                        // Otherwise, the user denied permissions before, so it always returns false.
                        // Ask user to grant permissions in the application settings.
                        showLaunchSettingsView()
                    }
                }
            }
            else -> host.requestCameraPermission()
        }
    }

    /**
     * Bundle keys shared by saveState and restoreState.
     */
    companion object {
        private const val EXTRA_WAITING_FOR_CAMERA_PERMISSION = "waitingForCameraPermission"
        private const val EXTRA_NEED_REQUEST_CAMERA_PERMISSION = "needRequestCameraPermission"
    }
}
