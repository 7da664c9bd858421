/*
 * Wraps a Retrofit client for the scanner server and uploads a local file in chunks, publishing
 * progress as it goes. init asks the server for its timestamp and stores it with the local clock
 * reading, which calculateSignatureTimestamp later combines into an estimate of the current server
 * time. The file-based uploadFile first registers the file's name, type, size and storage lifetime
 * through initFileLoading. It then sends byte ranges through the three-argument uploadFile and
 * finally fetches the file info to hand a web link to its callback. Every network call delegates
 * to apiInterface, which is built once at construction from the base URL and the timeout settings.
 */
package com.brivirel.scanner.network

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.OpenableColumns
import androidx.core.content.FileProvider
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.brivirel.scanner.export.common.ShareFileUtils
import com.brivirel.scanner.network.request.FileInfo
import com.brivirel.scanner.network.response.FileInfoResponse
import com.brivirel.scanner.network.response.FileInitResponse
import com.brivirel.scanner.network.response.StatusResponse
import com.brivirel.scanner.network.response.TimestampResponse
import com.brivirel.scanner.provider.ContextActionRunnable
import com.google.crypto.tink.internal.u
import kotlinx.coroutines.Job
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import timber.log.Timber
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Keeps the clock offset from the server's timestamp so request signatures use server time rather
 * than device time. The signing is out of the build (the `//GAP` line below, with ApiConfig's
 * hidden key), so requests go unsigned to the server of the app's setting `app.server.url`.
 */
class ScannerApi(
    private val appVersion: String,
    private val filesCloudStorageLifetime: Int
) : IScannerApi {
    /**
     * Server seconds from the last sync, or -1 when no sync has run or the timestamp response had
     * no body.
     */
    private var serverTimeInSeconds: Long = -1
    /**
     * Local wall-clock milliseconds taken right after the timestamp call returned, paired with
     * serverTimeInSeconds to measure elapsed time.
     */
    private var initializationTimeInMills: Long = -1
    private var config: ApiConfig = ApiConfig.Prod
    /**
     * Built while the object is constructed, and build reads config, so config has to be declared
     * above this property.
     */
    private var apiInterface: IScannerApi = build()

    /**
     * Each pair is (bytes sent, total bytes); postValue lets the upload coroutine publish from any
     * thread.
     */
    private val _uploadingProgress: MutableLiveData<Pair<Long, Long>> = MutableLiveData()
    val uploadingProgress: LiveData<Pair<Long, Long>> = _uploadingProgress
    var uploadingJob: Job? = null

    /**
     * Both fields are written even when the response fails, so a failed sync leaves
     * serverTimeInSeconds at -1 while the local time still moves on; exceptions become
     * ApiState.Error instead of propagating.
     */
    private suspend fun syncTime(): ApiState {
        try {
            val response = getTimestamp()
            serverTimeInSeconds = response.body()?.seconds ?: -1
            initializationTimeInMills = System.currentTimeMillis()
            return if (response.isSuccessful) {
                ApiState.Initialized
            } else {
                ApiState.Error(Exception(response.message()))
            }
        } catch (e: Exception) {
            return ApiState.Error(e)
        }
    }

    /**
     * Adds the whole seconds elapsed since the sync to the server time, e.g. server time 1000 s
     * and 2500 ms later gives 1000 + 2 = 1002, because the division truncates.
     */
    internal fun calculateSignatureTimestamp(): Long {
        return serverTimeInSeconds +
                ((System.currentTimeMillis() - initializationTimeInMills)) / 1000
    }

    /**
     * Cancels whatever job is stored in uploadingJob and clears the field, so a second call does
     * nothing.
     */
    fun cancelUpload() {
        uploadingJob?.cancel()
        uploadingJob = null
    }

    /**
     * A JVM system property app.server.url overrides the config URL when set; each timeout is 10
     * s, and OkHttp retries failed connections.
     */
    private fun build(): IScannerApi = Retrofit.Builder()
        .baseUrl(System.getProperty("app.server.url") ?: config.url)
        .addConverterFactory(GsonConverterFactory.create())
        .client(
            OkHttpClient.Builder()
                .connectTimeout(10L, TimeUnit.SECONDS)
                .writeTimeout(10L, TimeUnit.SECONDS)
                .readTimeout(10L, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                //GAP request signing: .addInterceptor(SignatureInterceptor(config.sharedSigningKey, this::calculateSignatureTimestamp, appVersion))
                .build()
        )
        .build()
        .create(IScannerApi::class.java)

    override suspend fun getFileInfo(fileId: String) = apiInterface.getFileInfo(fileId)

    override suspend fun getTimestamp() = apiInterface.getTimestamp()

    /**
     * Delegates to syncTime, which already turns exceptions into Error; this catch only logs
     * anything that still escapes.
     */
    override suspend fun init(): ApiState {
        return try {
            syncTime()
        } catch (e: Exception) {
            Timber.e(e)
            ApiState.Error(e)
        }
    }

    override suspend fun initFileLoading(fileInfo: FileInfo) =
        apiInterface.initFileLoading(fileInfo)

    /**
     * An unsuccessful init, chunk or info response throws ScannerApiException with the server's
     * error body text, or an empty message if there is none. If no URI can be made for the file, a
     * runnable is posted to the main thread and the method returns without touching the network or
     * the callbacks. It also returns quietly when the init response carries no id.
     */
    @Throws(ScannerApiException::class)
    suspend fun uploadFile(context: Context, file: File, fileUploading: (Boolean) -> Unit, linkGenerated: (String) -> Unit) {
        val fileUri: Uri? = try {
            ShareFileUtils.uriForFile(context, file)
        } catch (e: IllegalArgumentException) {
            Handler(Looper.getMainLooper())
                .post(ContextActionRunnable(context, 0))
            if (Timber.treeCount > 0) {
                Timber.e(e, "Issue with sharing files. Can not create URI.")
            }
            null
        }
        fileUri?.let { uri ->
            val fileMime = u.mimeType(context, uri)
            val fileSize = u.fileSize(context, uri)
            // Display name from the content resolver; a null cursor, an empty cursor or a null
            // column all end as an empty string.
            val fileName =
                context.contentResolver.query(uri, null, null, null, null, null)?.use { cursor ->
                    if (cursor.moveToFirst()) {
                        cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME).let { nameIndex ->
                            if (cursor.isNull(nameIndex)) null else cursor.getString(nameIndex)
                        }
                    } else null
                }.orEmpty()

            // Progress starts at zero of the full size before any request is made.
            _uploadingProgress.postValue(Pair(0L, fileSize))

            val fileInfo = FileInfo(fileName, fileMime, fileSize.toInt(), filesCloudStorageLifetime)
            val fileInitResponse = initFileLoading(fileInfo)
            if (fileInitResponse.isSuccessful) {
                Timber.d("uploadFile: Success doc init")
                val id = fileInitResponse.body()?.id
                if (id != null) {
                    val fileBytes = file.readBytes()
                    var offset = 0L
                    // Example: with chunkSize 2,621,440 and a 6,000,000-byte file, three requests
                    // go out with ranges bytes 0-2621439/6000000, 2621440-5242879/6000000 and
                    // 5242880-5999999/6000000, the last one carrying 757,120 bytes.
                    while (offset < fileSize) {
                        var currentChunkSize = fileSize - offset
                        if (currentChunkSize > chunkSize) {
                            currentChunkSize = chunkSize
                        }
                        // The range end is inclusive, hence the minus one.
                        val contentRange =
                            "bytes $offset-${offset + currentChunkSize - 1}/$fileSize"
                        val body =
                            fileBytes.toRequestBody(offset = offset.toInt(), byteCount = currentChunkSize.toInt())
                        val response = uploadFile(contentRange, id, body)
                        if (response.isSuccessful) {
                            Timber.d("uploadFile: Success part of doc upload ${response.body()?.status}")
                            // The offset advances only after a successful response; a failure
                            // throws before any further progress is posted.
                            offset += currentChunkSize

                            _uploadingProgress.postValue(Pair(offset, fileSize))
                        } else {
                            throw ScannerApiException(response.errorBody()?.string().orEmpty())
                        }
                    }
                    // Runs once every chunk is accepted; linkGenerated is called only if the info
                    // body carries a webUrl.
                    val infoResponse = getFileInfo(fileId = id)
                    if (infoResponse.isSuccessful) {
                        fileUploading.invoke(false)
                        val webUrl = infoResponse.body()?.webUrl
                        webUrl?.let {
                            Timber.d("uploadFile: ${infoResponse.body()?.name} info get with link $webUrl")
                            linkGenerated.invoke(webUrl)
                            fileUploading.invoke(false)
                        }

                    } else {
                        throw ScannerApiException(infoResponse.errorBody()?.string().orEmpty())
                    }
                }
            } else {
                throw ScannerApiException(fileInitResponse.errorBody()?.string().orEmpty())
            }
        }

    }

    /**
     * Sends one chunk; lengthStr is the Content-Range text built in the upload loop.
     */
    override suspend fun uploadFile(
        lengthStr: String,
        fileId: String,
        file: RequestBody
    ) = apiInterface.uploadFile(lengthStr, fileId, file)

    companion object {
        // 2,621,440 bytes per chunk, which is 2560 KiB.
        private const val chunkSize = 1024L * 2560
    }
}
