package com.dormevan.spidersense.data.userInfoManager.internal

import com.dormevan.android.core.extensions.readOrDefault
import com.dormevan.spidersense.UserInfo

// Returns the stored user id, or null when none has been saved yet.
internal suspend fun UserInfoManagerImpl.readUserId(): String? =
    dataStore.readOrDefault(UserInfo.getDefaultInstance()).takeIf { it.hasId() }?.id
