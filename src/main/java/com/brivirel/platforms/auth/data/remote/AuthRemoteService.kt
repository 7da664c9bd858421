/*
 * Retrofit endpoints for login and password reset; each returns the raw Response, which
 * AuthService passes to ResponseHandler.getBodyOrThrow to get the body or throw.
 */
package com.brivirel.platforms.auth.data.remote

import com.brivirel.platforms.auth.data.remote.request.ForgotPasswordRequest
import com.brivirel.platforms.auth.data.remote.response.SuccessResponse
import com.brivirel.platforms.auth.data.remote.response.TokenResponse

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

internal interface AuthRemoteService {

    /**
     * The body is a plain map; AuthService fills it with username and password keys.
     */
    @POST("login_check")
    suspend fun loginCheck(@Body body : Map<String, @JvmSuppressWildcards Any>): Response<TokenResponse>

    @POST("forgot/password")
    suspend fun forgotPassword(@Body request: ForgotPasswordRequest): Response<SuccessResponse>
}
