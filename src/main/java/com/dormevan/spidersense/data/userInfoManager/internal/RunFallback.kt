/*
 * Calls the manager's fallback and returns its string result unchanged.
 */
package com.dormevan.spidersense.data.userInfoManager.internal

internal suspend fun UserInfoManagerImpl.runFallback(): String = fallback()
