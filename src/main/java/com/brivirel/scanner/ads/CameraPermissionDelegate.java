package com.brivirel.scanner.ads;

import androidx.core.app.ActivityCompat;

public final class CameraPermissionDelegate implements ActivityCompat.PermissionCompatDelegate {

    @Override
    public final void do_() {
        // Only locks; the unlock must use the same "Camera.Permission" tag.
        Advertiser.lockByTag("Camera.Permission");
    }
}
