/*
 * Writes the given id into the user info data store through SetUserIdAction, then returns that
 * same id to the caller.
 */
package com.dormevan.spidersense.data.userInfoManager.internal

import com.dormevan.android.core.extensions.updateData

internal class SaveUserIdLambda(
    private val userId: String,
    private val userInfoManager: UserInfoManagerImpl
) {
    suspend operator fun invoke(): String {
        userInfoManager.userInfoDataStore.updateData(action = SetUserIdAction(userId))
        return userId
    }
}
