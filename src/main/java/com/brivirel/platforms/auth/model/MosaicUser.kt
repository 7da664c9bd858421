/*
 * Signed-in user with its session token; paymentId may be null.
 */
package com.brivirel.platforms.auth.model

data class MosaicUser(
    val id: String,
    val paymentId: String?,
    val username: String,
    val token: String
)
