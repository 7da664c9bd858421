/*
 * View-model scope for the camera screen, holding the screen it was opened from and a CameraState
 * created anew for each instance.
 */
package com.brivirel.scanner.camera;

import com.brivirel.scanner.basescanner.jobScoped.ScopedViewModel;
import com.brivirel.scanner.camera.repository.CameraState;
import com.brivirel.scanner.screen.OpenFromScreen;

public final class CameraJobScope extends ScopedViewModel {
    public OpenFromScreen openFrom;
    public CameraState repository = new CameraState();
}
