/*
 * Returns a new random UUID string, in canonical text form, on each call.
 */
package com.dormevan.spidersense.domain.uploader.repository

import java.util.UUID

internal object UserInfoIdGenerator : () -> String {

    override fun invoke(): String {
        return UUID.randomUUID().toString()
    }
}
