package com.brivirel.platforms.auth.data.local

import unnamed.JwtParser
import com.brivirel.platforms.auth.data.JwtPayload
import com.brivirel.platforms.auth.data.local.database.DatabaseManager
import com.brivirel.platforms.auth.model.exception.AuthException
import com.brivirel.platforms.auth.model.exception.wrapError
import unnamed.AppProvider

internal class AuthLocalService {
    private val databaseManager: DatabaseManager by lazy {
        DatabaseManager(AppProvider.instance.application.applicationContext)
    }

    private val tokenStorage: TokenStorage by lazy {
        TokenStorage(AppProvider.instance.application.applicationContext)
    }

    /**
     * Returns null when no token is stored; parse failures surface as AuthException of type JWT.
     */
    suspend fun getUserInfo(): JwtPayload? = wrapError(AuthException.ExceptionType.JWT) {
        tokenStorage.getToken()?.let { JwtParser(it).parse() }
    }

    fun getToken(): String? = tokenStorage.getToken()

    suspend fun logout() {
        // Clears the whole preferences file, so the refresh token goes too.
        tokenStorage.clear()
    }

    /**
     * Each value is written by its own edit, one after the other.
     */
    fun saveTokens(token: String, refreshToken: String) {
        tokenStorage.setToken(token)
        tokenStorage.setRefreshToken(refreshToken)
    }
}
