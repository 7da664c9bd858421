/*
 * Click handler for the camera permission button. Type 0 opens the app's system settings and
 * records this on the helper; any other type asks the host fragment to request the camera
 * permission again. The helper's host must be a CameraFragment, because both branches cast to it.
 */
package com.brivirel.scanner.basescanner;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.brivirel.scanner.camera.CameraFragment;
import com.brivirel.scanner.documents.utils.DocumentUtils;

import timber.log.c_2;

public final class CameraPermissionClickListener implements View.OnClickListener {
    public final int type;
    public final CameraPermissionFragmentHelper helper;

    public CameraPermissionClickListener(CameraPermissionFragmentHelper cameraPermissionFragmentHelper, int i) {
        this.type = i;
        this.helper = cameraPermissionFragmentHelper;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                CameraPermissionHost cameraPermissionHost = this.helper.host;
                try {
                    Fragment fragment = (CameraFragment) cameraPermissionHost;
                    Context context = fragment.getContext();
                    if (context != null) {
                        DocumentUtils.openAppSettings(context);
                    }
                    // The flag is set even when the context is null and nothing was opened, but it
                    // is skipped when opening throws.
                    this.helper.settingsOpened = true;
                } catch (ActivityNotFoundException e) {
                    // When no activity can handle the settings request, the
                    // error_no_activity_for_action string is passed to d.r with the context and
                    // the exception is passed to c_2.for_, so the click does not crash.
                    Fragment fragment = (CameraFragment) cameraPermissionHost;
                    Context context = fragment.getContext();
                    if (context != null) {
                        com.bumptech.glide.d.r(context, StringResources.error_no_activity_for_action, 1);
                    }
                    c_2.for_(e);
                }
                break;
            default:
                ((CameraFragment) this.helper.host).requestCameraPermission();
                break;
        }
    }
}
