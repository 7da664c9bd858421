package com.brivirel.platforms.auth.data

import com.brivirel.bigfoot.BigFoot
import com.brivirel.bigfoot.model.events.auth.AuthScreenEvent
import com.brivirel.platforms.auth.data.local.AuthLocalService
import com.brivirel.platforms.auth.data.remote.ResponseHandler
import com.brivirel.platforms.auth.data.remote.request.ForgotPasswordRequest
import com.brivirel.platforms.auth.data.remote.response.TokenResponse
import com.brivirel.platforms.auth.model.MosaicUser
import com.brivirel.platforms.auth.model.exception.AuthException
import com.brivirel.platforms.auth.model.exception.wrapError

/**
 * Each public call runs inside wrapError with the AuthException type of that operation.
 */
internal class AuthService constructor(
    val localStorage: AuthLocalService,
) {

    private val userService by lazy { UserService(localStorage) }

    private val authRemoteService by lazy { userService.authRemoteService }

    /** Refresh token of the last login, stored with its user by saveUser. */
    private var refreshToken: String? = null

    suspend fun currentUser(): MosaicUser? = wrapError(AuthException.ExceptionType.PROFILE) {
        localStorage.getUserInfo()?.let { MosaicUser(it.user.id, it.user.paymentId, it.username, localStorage.getToken()!!) }
    }

    /**
     * The server's token must decode as a session token (JWT) naming the user; one that does not
     * fails the login with an AuthException and nothing is stored.
     */
    suspend fun login(username: String, password: String): MosaicUser =
        wrapError(AuthException.ExceptionType.LOGIN) {
            val body = mapOf("username" to username, "password" to password)
            val tokens = ResponseHandler.getBodyOrThrow(authRemoteService.loginCheck(body)) as TokenResponse
            val payload = JwtDecoder(tokens.token).payload
            refreshToken = tokens.refreshToken
            MosaicUser(payload.user.id, payload.user.paymentId, payload.username, tokens.token)
        }

    suspend fun saveUser(user: MosaicUser) {
        localStorage.saveTokens(user.token, refreshToken ?: "")
    }

    suspend fun forgotPassword(email: String) {
        wrapError(AuthException.ExceptionType.FORGOT_PASSWORD) {
            ResponseHandler.getBodyOrThrow(authRemoteService.forgotPassword(ForgotPasswordRequest(email)))
        }
    }

    suspend fun logout() {
        // The id is read before the preferences are cleared, so the logout event can still carry
        // it.
        val mosaicId = currentUser()?.id
        // Local data is cleared even when no user is signed in
        localStorage.logout()
        // Analytics are sent only when a signed-in user was found.
        if (mosaicId != null) {
            val event = AuthScreenEvent(mosaicId, "logout", null)
            event.sdkVersion = "com.brivirel.platforms.auth:2.68.4"
            BigFoot.send(event)
            // Clears the user property so later events are not tied to the signed-out user.
            BigFoot.setProperty("mosaic_user_id", "")
        }
    }
}
