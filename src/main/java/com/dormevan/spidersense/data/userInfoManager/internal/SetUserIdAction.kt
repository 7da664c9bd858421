package com.dormevan.spidersense.data.userInfoManager.internal

import com.dormevan.spidersense.UserInfoBuilder

// Writes the given user id into the stored user info.
internal class SetUserIdAction(private val userId: String) : (UserInfoBuilder) -> Unit {
    override fun invoke(userInfoBuilder: UserInfoBuilder) {
        // Overwrites any id already present in the builder.
        userInfoBuilder.id = userId
    }
}
