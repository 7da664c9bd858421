package com.dormevan.spidersense.domain.uploader.repository

import com.dormevan.core.functional.Either
import com.dormevan.spidersense.domain.entities.SpiderSenseError

/**
 * The SpiderSense user: an id made once on the device and kept.
 */
interface UserInfoManager {
    suspend fun getUserId(): Either<SpiderSenseError, String>
}
