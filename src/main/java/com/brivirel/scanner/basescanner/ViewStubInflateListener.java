/*
 * When the stub inflates, the listener removes itself from the stub and stores the new view in the
 * helper's noPermissionView, so the helper reuses that view instead of inflating the stub again.
 */
package com.brivirel.scanner.basescanner;

import android.view.View;
import android.view.ViewStub;

public final class ViewStubInflateListener implements ViewStub.OnInflateListener {
    public final CameraPermissionFragmentHelper helper;

    public ViewStubInflateListener(CameraPermissionFragmentHelper cameraPermissionFragmentHelper) {
        this.helper = cameraPermissionFragmentHelper;
    }

    @Override // android.view.ViewStub.OnInflateListener
    public final void onInflate(ViewStub viewStub, View view) {
        viewStub.setOnInflateListener(null);
        this.helper.noPermissionView = view;
    }
}
