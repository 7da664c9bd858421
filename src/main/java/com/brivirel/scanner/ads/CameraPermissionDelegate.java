/*
 * Permission delegate that locks ads under the Camera.Permission tag for any permission request
 * passing through it, then returns false so the request is not treated as handled and proceeds
 * normally.
 */
package com.brivirel.scanner.ads;

import android.app.Activity;
import android.content.Intent;

import androidx.core.app.ActivityCompat;

public final class CameraPermissionDelegate implements ActivityCompat.PermissionCompatDelegate {

    @Override
    public final boolean requestPermissions(Activity activity, String[] permissions, int requestCode) {
        Advertiser.lockByTag("Camera.Permission");
        return false;
    }

    @Override
    public final boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        return false;
    }
}
