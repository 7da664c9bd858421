/*
 * Keeps a user info JSON string and a user id in a private preferences file, and converts the
 * stored JSON into a PaymentUserInfo. Writes use apply, so getters in this process see the change
 * at once while the disk write finishes later.
 */
package com.brivirel.android.transaction.manager.util

import android.content.Context
import com.google.gson.Gson
import com.brivirel.android.AppContext

internal class AuthInfo {

    private val preferences by lazy {
        AppContext.app.getSharedPreferences(
            FILE_PREFERENCES,
            Context.MODE_PRIVATE
        )
    }

    /**
     * A null argument removes the key, so getUserInfo then returns null.
     */
    fun setUserInfo(userInfo: String?) {
        preferences.edit().putString(KEY_USER_INFO, userInfo).apply()
    }

    fun getUserInfo() = preferences.getString(KEY_USER_INFO, null)

    fun setUserId(userId: String?) {
        preferences.edit().putString(KEY_USER_ID, userId).apply()
    }

    fun getUserId() = preferences.getString(KEY_USER_ID, null)

    fun clear() = preferences.edit().clear().apply()


    private fun parseUserInfo(): PaymentUserInfo? {
        // Invalid JSON, or a null paymentInfo, makes this return null instead of throwing; a null
        // subscription list becomes empty.
        return try {
            val paymentInfo = Gson().fromJson(getUserInfo(), PaymentInfo::class.java)
            PaymentUserInfo(
                system = paymentInfo.system,
                userApiKey = paymentInfo.apiKey,
                subscriptionId = paymentInfo.subscriptionId ?: emptyList()
            )
        } catch (e: Exception) {
            null
        }
    }

    fun parseUserInfoIfPresent(): PaymentUserInfo? {
        // The null check avoids parsing when nothing is stored.
        return if (getUserInfo() == null) null else parseUserInfo()
    }

    private companion object {
        private const val FILE_PREFERENCES = "platforms_user_info"

        private const val KEY_USER_INFO = "user_info"
        private const val KEY_USER_ID = "user_id"

    }

}
