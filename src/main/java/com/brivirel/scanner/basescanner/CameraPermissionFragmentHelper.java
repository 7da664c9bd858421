/*
 * Drives a camera screen's no-permission UI. Each call switches off the host's permission-allowed
 * UI, inflates a view stub on first use and wires its button either to request the permission
 * again or to open system settings. The inflated view is cached in noPermissionView, which
 * ViewStubInflateListener can also fill. Both lazy delegates use LazyThreadSafetyMode.NONE and
 * have no locking, so calls must stay on one thread.
 */
package com.brivirel.scanner.basescanner;

import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.brivirel.scanner.camera.CameraFragment;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public final class CameraPermissionFragmentHelper {
    public final CameraPermissionHost host;
    /**
     * Starts true and is set to false by showNoPermission; showSettingsButton leaves it unchanged.
     */
    public boolean isShowing;
    public View noPermissionView;
    public final Lazy noPermissionViewStub$delegate;
    public final Lazy requestPermissionsView$delegate;
    /**
     * Set to true by the settings click listener after it has tried to open the settings screen.
     */
    public boolean settingsOpened;

    public CameraPermissionFragmentHelper(CameraPermissionHost cameraPermissionHost) {
        this.host = cameraPermissionHost;
        this.isShowing = true;
        this.noPermissionViewStub$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new CameraPermissionFragmentHelper$noPermissionViewStub$2(this));
        this.requestPermissionsView$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new CameraPermissionFragmentHelper$requestPermissionsView$2(this));
    }

    public final void showNoPermission() {
        this.isShowing = false;
        CameraFragment cameraFragment = (CameraFragment) this.host;
        cameraFragment.setPermissionAllowedUi(false);
        View view = this.noPermissionView;
        // Visibility 0 is View.VISIBLE, so when the view already shows, its text and listener are
        // not set again.
        if (view == null || view.getVisibility() != 0) {
            View view2 = this.noPermissionView;
            if (view2 == null) {
                // A ViewStub can be inflated only once, so the result is cached in
                // noPermissionView for later calls.
                ViewStub viewStub = (ViewStub) this.noPermissionViewStub$delegate.getValue();
                if (viewStub != null) {
                    view2 = this.noPermissionView = viewStub.inflate();
                } else {
                    view2 = null;
                }
            }
            TextView textView = (TextView) this.requestPermissionsView$delegate.getValue();
            if (textView != null) {
                textView.setText(StringResources.allow_access);
                textView.setOnClickListener(new CameraPermissionClickListener(this, 1));
            }
            if (view2 != null) {
                view2.setVisibility(0);
            }
        }
    }

    public final void showSettingsButton() {
        CameraFragment cameraFragment = (CameraFragment) this.host;
        cameraFragment.setPermissionAllowedUi(false);
        View view = this.noPermissionView;
        if (view == null) {
            ViewStub viewStub = (ViewStub) this.noPermissionViewStub$delegate.getValue();
            if (viewStub != null) {
                view = this.noPermissionView = viewStub.inflate();
            } else {
                view = null;
            }
        }
        if (view != null) {
            // Unlike showNoPermission, this runs on every call: it finds the button inside the
            // inflated view and relabels it, replacing the request listener with the settings
            // listener.
            Button button = (Button) view.findViewById(IdResources.requestPermissionsView);
            if (button != null) {
                button.setText(StringResources.launch_settings);
                button.setOnClickListener(new CameraPermissionClickListener(this, 0));
            }
            view.setVisibility(0);
        }
    }

    public final boolean hasCameraPermission() {
        CameraFragment cameraFragment = (CameraFragment) this.host;
        FragmentActivity activity = cameraFragment.getActivity();
        // Returns false while the fragment has no activity; 0 is
        // PackageManager.PERMISSION_GRANTED.
        return activity != null && ContextCompat.checkSelfPermission(activity, "android.permission.CAMERA") == 0;
    }
}
