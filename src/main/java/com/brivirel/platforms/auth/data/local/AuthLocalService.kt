/*
 * Wraps a lazily opened TokenStorage on the application context to save, read and clear tokens. It
 * also decodes the stored token into a JwtPayload.
 */
package com.brivirel.platforms.auth.data.local

import com.brivirel.platforms.auth.data.JwtDecoder
import com.brivirel.platforms.auth.data.JwtPayload
//GAP import com.brivirel.platforms.auth.data.local.database.DatabaseManager
import com.brivirel.platforms.auth.model.exception.AuthException
import com.brivirel.platforms.auth.model.exception.wrapError
import com.brivirel.android.AppContext

internal class AuthLocalService {
    //GAP private val databaseManager: DatabaseManager by lazy {
    //GAP     DatabaseManager(AppContext.instance.application.applicationContext)
    //GAP }

    private val tokenStorage: TokenStorage by lazy {
        TokenStorage(AppContext.instance.application.applicationContext)
    }

    /**
     * Returns null when no token is stored; otherwise the token is decoded inside wrapError,
     * tagged with the JWT exception type.
     */
    suspend fun getUserInfo(): JwtPayload? = wrapError(AuthException.ExceptionType.JWT) {
        tokenStorage.getToken()?.let { JwtDecoder(it).payload }
    }

    fun getToken(): String? = tokenStorage.getToken()

    suspend fun logout() {
        // Clears the whole preferences file, so the refresh token goes as well.
        tokenStorage.clear()
    }

    fun saveTokens(token: String, refreshToken: String) {
        tokenStorage.setToken(token)
        tokenStorage.setRefreshToken(refreshToken)
    }
}
