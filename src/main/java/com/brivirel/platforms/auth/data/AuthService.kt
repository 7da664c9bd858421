package com.brivirel.platforms.auth.data

import com.brivirel.bigfoot.BigFoot
import com.brivirel.bigfoot.model.events.auth.AuthScreenEvent
import com.brivirel.platforms.auth.data.local.AuthLocalService
import com.brivirel.platforms.auth.model.MosaicUser
import com.brivirel.platforms.auth.model.exception.AuthException
import com.brivirel.platforms.auth.model.exception.wrapError

/**
 * Each public call runs inside wrapError with the AuthException type of that operation.
 */
class AuthService constructor(
    val localStorage: AuthLocalService,
) {

    private val okHttpClient by lazy { OkHttpClientInitializer() }

    private val authRemoteService by lazy { AuthRemoteServiceInitializer(this) }

    suspend fun currentUser(): MosaicUser? = wrapError(AuthException.ExceptionType.PROFILE) {
        currentUser()
    }

    suspend fun login(username: String, password: String): MosaicUser? =
        wrapError(AuthException.ExceptionType.LOGIN) {
            login(username, password)
        }

    suspend fun forgotPassword(email: String) {
        wrapError(AuthException.ExceptionType.FORGOT_PASSWORD) {
            forgotPassword(email)
        }
    }

    suspend fun logout() {
        // The id is read before the preferences are cleared, so the logout event can still carry
        // it.
        val mosaicId = currentUser()?.id
        // Local data is cleared even when no user is signed in
        localStorage.storage().preferences.edit().clear().apply()
        // Analytics are sent only when a signed-in user was found.
        if (mosaicId != null) {
            val event = AuthScreenEvent(mosaicId, "logout", null)
            event.source = "com.brivirel.platforms.auth:2.68.4"
            BigFoot.send(event)
            // Clears the user property so later events are not tied to the signed-out user.
            BigFoot.setProperty("mosaic_user_id", "")
        }
    }
}
