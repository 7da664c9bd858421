/*
 * Keeps the access and refresh tokens as strings in a private SharedPreferences file that is
 * opened on first use.
 */
package com.brivirel.platforms.auth.data.local

import android.content.Context
import android.content.SharedPreferences

private const val TOKEN_KEY = "token"
private const val REFRESH_TOKEN_KEY = "refreshToken"

internal class TokenStorage(context: Context) {

    private val preferences: SharedPreferences by lazy {
        context.getSharedPreferences(
            "token_storage",
            Context.MODE_PRIVATE
        )
    }

    fun clear() {
        // Removes every key in the file; apply writes to disk asynchronously.
        preferences.edit().clear().apply()
    }

    /**
     * Null until a token is saved and again after clear.
     */
    fun getToken(): String? = preferences.getString(TOKEN_KEY, null)

    fun setToken(token: String) {
        preferences.edit().putString(TOKEN_KEY, token).apply()
    }

    fun setRefreshToken(token: String) {
        preferences.edit().putString(REFRESH_TOKEN_KEY, token).apply()
    }

    companion object
}
