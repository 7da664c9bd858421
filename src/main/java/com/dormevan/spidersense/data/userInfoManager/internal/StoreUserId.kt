/*
 * Writes the given id into the stored UserInfo proto, then returns that same id.
 */
package com.dormevan.spidersense.data.userInfoManager.internal

import com.dormevan.android.core.extensions.updateProto

internal suspend fun UserInfoManagerImpl.storeUserId(userId: String): String {
    dataStore.updateProto { setId(userId) }
    return userId
}
