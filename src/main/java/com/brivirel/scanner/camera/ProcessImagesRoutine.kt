/*
 * Removes a finished image job and clears the processing flag once no jobs remain, except in
 * business card detect mode or retake camera mode.
 */
package com.brivirel.scanner.camera

import com.brivirel.scanner.detector.bounds.detectStrategy.DetectPagesTabMode
import kotlinx.coroutines.Job

fun onImageJobFinished(model: CameraViewModel, job: Job) {
    model.processingJobs.remove(job)
    if (model.processingJobs.isEmpty() && model.detectPagesMode != DetectPagesTabMode.BusinessCard && model.cameraMode != CameraMode.RETAKE) {
        model.processingLiveData.value = false
    }
}
