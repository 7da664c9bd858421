/*
 * Removes a finished picture job and clears the processing flag once no jobs remain.
 */
package com.brivirel.scanner.preview

import kotlinx.coroutines.Job

internal suspend inline fun processImagesJobDone(model: DocumentPreviewViewModel, job: Job) {
    model.pictureJobs.remove(job)
    if (model.pictureJobs.isEmpty()) {
        model.processingLive.value = false
    }
}
