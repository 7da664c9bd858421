/*
 * Reads the stored user info, falling back to its default instance, and returns the id, or null
 * when none is stored.
 */
package com.dormevan.spidersense.data.userInfoManager.internal

import com.dormevan.android.core.extensions.getData
import com.dormevan.spidersense.UserInfo

internal class RetrieveUserIdLambda(
    private val userInfoManager: UserInfoManagerImpl
) {
    suspend operator fun invoke(): String? {
        val userInfo = userInfoManager.userInfoDataStore.getData(UserInfo.getDefaultInstance())
        // hasId tells an unset id apart from its empty default, so an unset id yields null rather
        // than an empty string.
        return if (userInfo.hasId()) userInfo.id else null
    }
}
