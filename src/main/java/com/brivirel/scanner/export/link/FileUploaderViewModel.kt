/*
 * Uploads a file through ScannerApi and exposes the uploading flag, the generated link and
 * one-shot error events as LiveData. uploadFile launches the work in this view model's scope and
 * registers the job on the api. The api is initialized before the upload when needed. A
 * ScannerApiException during init or upload resets the state and retries the whole sequence once
 * before a server error is reported. A connection failure is reported at once.
 */
package com.brivirel.scanner.export.link

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.brivirel.ktandroid.arch.SingleEventLiveData
import com.brivirel.scanner.analytics.AnalyticsManager
import com.brivirel.scanner.analytics.event.shareLink.GeneratingLinkFailedEvent
import com.brivirel.scanner.analytics.event.shareLink.ShareLinkEvent
import com.brivirel.scanner.basescanner.jobScoped.ScopedAndroidViewModel
import com.brivirel.scanner.network.ApiState
import com.brivirel.scanner.network.ScannerApi
import com.brivirel.scanner.network.ScannerApiException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.io.File
import java.io.IOException

class FileUploaderViewModel(private val application: Application) : ScopedAndroidViewModel(application), KoinComponent {

    private val api: ScannerApi by inject()
    private val _uploading = MutableLiveData<Boolean>()
    val uploading: LiveData<Boolean> = _uploading
    private val _link = SingleEventLiveData<String>()
    val link: LiveData<String> = _link
    private val _error = SingleEventLiveData<Unit>()
    val error: LiveData<Unit> = _error
    /**
     * Taken straight from the api, so it reflects whatever upload the api is running.
     */
    val uploadingProgress = api.uploadingProgress
    /**
     * Mirrors state; compareAndSet against the value just read acts as a set unless another writer
     * changes it in between.
     */
    private val stateFlow = MutableStateFlow<ApiState>(ApiState.None)
    var state: ApiState = ApiState.None
    /**
     * Allows one retry per uploadFile call; cleared there and set in retryOrFail.
     */
    private var retried = false

    private suspend fun initIfNeeded() {
        // retryOrFail resets state to None, so a retry always runs init again.
        if (state != ApiState.Initialized && state != ApiState.Synchronized) {
            state = api.init()
            stateFlow.compareAndSet(stateFlow.value, state)
        }
    }

    fun uploadFile(file: File) {
        retried = false
        val job = launch { uploadFileInner(file) }
        job.invokeOnCompletion { api.uploadingJob = null }
        api.uploadingJob = job
    }


    private suspend fun uploadFileInner(file: File) {
        try {
            fileUploading(true)
            initIfNeeded()
        } catch (e: ScannerApiException) {
            retryOrFail(file)
            return
        } catch (e: IOException) {
            failUpload(GeneratingLinkFailedEvent.Reason.InternetConnectionError)
            return
        }
        try {
            // The two callbacks let the api drive the uploading flag and deliver the link.
            api.uploadFile(application, file, ::fileUploading, ::linkGenerated)
        }catch (e: ScannerApiException){
            retryOrFail(file)
        } catch (e: IOException){
            failUpload(GeneratingLinkFailedEvent.Reason.InternetConnectionError)
        }
    }


    private suspend fun retryOrFail(file: File) {
        state = ApiState.None
        stateFlow.compareAndSet(stateFlow.value, state)
        // Example: init throws ScannerApiException, so retried becomes true and uploadFileInner
        // runs again; a second such exception reports ServerError.
        if (!retried) {
            retried = true
            uploadFileInner(file)
        } else {
            failUpload(GeneratingLinkFailedEvent.Reason.ServerError)
        }
    }

    /**
     * Emits a one-shot error event and clears the uploading flag before cancelling. The scope runs
     * off the main thread, so the streams are posted.
     */
    private fun failUpload(reason: GeneratingLinkFailedEvent.Reason) {
        AnalyticsManager.tracker.track(ShareLinkEvent(reason))
        _uploading.postValue(false)
        _error.postValue(Unit)
        api.cancelUpload()
    }


    override fun onCleared() {
        super.onCleared()
        api.cancelUpload()
    }

    fun fileUploading(uploading: Boolean) {
        launch {
            _uploading.postValue(uploading)
            // Reporting false also tells the api to cancel its upload.
            if (!uploading) {
                api.cancelUpload()
            }
        }
    }

    private fun linkGenerated(link: String) {
        launch {
            // Posted as a single event, so the link is delivered once.
            _link.postValue(link)
        }
    }


}
