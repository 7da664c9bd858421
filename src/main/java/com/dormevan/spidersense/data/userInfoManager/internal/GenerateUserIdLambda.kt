/*
 * Exposes the manager's user id regeneration as a suspend call that returns the new id.
 */
package com.dormevan.spidersense.data.userInfoManager.internal

internal class GenerateUserIdLambda(
    private val userInfoManager: UserInfoManagerImpl
) {

    suspend operator fun invoke(): String = userInfoManager.regenerateUserId()

}
