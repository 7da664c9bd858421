/*
 * Handles clicks on the flash button by reading the camera view's current flash mode, finding the
 * next mode in flashModeMap, and handing that mode to the view model through a
 * CameraViewModel$setFlashMode$1 instance. The map is built for each instance in the initializer,
 * which runs before the constructor body sets the fields.
 */
package com.brivirel.scanner.camera;

import android.view.View;

import java.util.EnumMap;
import java.util.Map;

import kotlin.Pair;

public final class FlashToggleListener implements View.OnClickListener {
    public final CameraViewModel viewModel;
    public final CameraView cameraView;

    public final Map<AndroidCamera.Flash, AndroidCamera.Flash> flashModeMap;

    {
        // AUTO -> ON, OFF -> AUTO; other modes fall back to the default
        Pair[] pairs = new Pair[2];
        AndroidCamera.Flash auto = AndroidCamera.Flash.AUTO;
        AndroidCamera.Flash on = AndroidCamera.Flash.ON;
        pairs[0] = new Pair<>(auto, on);
        AndroidCamera.Flash off = AndroidCamera.Flash.OFF;
        pairs[1] = new Pair<>(off, auto);
        // EnumMap keeps keys in Flash declaration order and throws NullPointerException on a null
        // key.
        EnumMap map = new EnumMap<>(AndroidCamera.Flash.class);
        for (int i = 0; i < 2; i++) {
            Pair pair = pairs[i];
            map.put((Enum) pair.do_, pair.final_);
        }
        flashModeMap = com.google.android.exoplayer2.upstream.p_2.y(map,
                CameraFragment$OnFlashClickListener$flashModeMap$1.INSTANCE);
    }


    /**
     * Accepts only the bounds-detection camera view subclass but stores it as a plain CameraView.
     */
    public FlashToggleListener(CameraViewModel viewModel, DocumentBoundsDetectionCameraView cameraView) {
        this.viewModel = viewModel;
        this.cameraView = cameraView;
    }

    @Override
    public final void onClick(View it) {
        // The mode is read at click time, so a click while the view is on AUTO asks for ON and a
        // click on OFF asks for AUTO.
        AndroidCamera.Flash flash = (AndroidCamera.Flash) com.google.android.exoplayer2.upstream.p_2.implements_(cameraView.getFlash(),
                flashModeMap);
        CameraViewModel viewModel = this.viewModel;
        com.google.android.exoplayer2.upstream.p_2.b(viewModel, null, null,
                new CameraViewModel$setFlashMode$1(viewModel, flash, null), 3);
    }
}
