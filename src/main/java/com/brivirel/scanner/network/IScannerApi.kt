/*
 * Retrofit interface for the scanner backend. It can read the server time, register a file, query
 * a file by id, and upload a file's bytes with PUT and a Content-Range header. Each HTTP endpoint
 * returns a Retrofit Response, so HTTP error statuses come back as values rather than exceptions.
 */
package com.brivirel.scanner.network

import com.brivirel.scanner.network.request.FileInfo
import com.brivirel.scanner.network.response.FileInfoResponse
import com.brivirel.scanner.network.response.FileInitResponse
import com.brivirel.scanner.network.response.StatusResponse
import com.brivirel.scanner.network.response.TimestampResponse
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface IScannerApi {

    @GET("timestamp")
    suspend fun getTimestamp(): Response<TimestampResponse>

    @POST("v1/files")
    suspend fun initFileLoading(@Body fileInfo: FileInfo): Response<FileInitResponse>

    @GET("v1/files/{file_id}")
    suspend fun getFileInfo(
        @Path("file_id") fileId: String
    ): Response<FileInfoResponse>

    @PUT("v1/files/{file_id}")
    suspend fun uploadFile(
        @Header("Content-Range") lengthStr: String,
        @Path("file_id") fileId: String,
        @Body file: RequestBody
    ): Response<StatusResponse>

    /**
     * Carries no HTTP annotation and returns an ApiState instead of a Response.
     */
    suspend fun init(): ApiState
}
