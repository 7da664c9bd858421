package com.dormevan.spidersense.data.userInfoManager.internal

import androidx.datastore.core.DataStore
import com.dormevan.core.functional.Either
import com.dormevan.core.functional.mapFailure
import com.dormevan.core.functional.suspendEither
import com.dormevan.spidersense.UserInfo
import com.dormevan.spidersense.domain.entities.SpiderSenseError
import com.dormevan.spidersense.domain.uploader.repository.UserInfoIdGenerator
import com.dormevan.spidersense.domain.uploader.repository.UserInfoManager
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Keeps the SpiderSense user id in its proto DataStore file: made on first use, then read back.
 */
internal class UserInfoManagerImpl(
    internal val dataStore: DataStore<UserInfo>
) : UserInfoManager {
    // One caller at a time, so two first uses don't make two ids.
    private val mutex = Mutex()

    override suspend fun getUserId(): Either<SpiderSenseError, String> = mutex.withLock {
        suspendEither { readUserId() ?: storeUserId(UserInfoIdGenerator()) }.mapFailure {
            SpiderSenseError(
                failingComponent = "UserInfoManager",
                type = SpiderSenseError.Type.IO,
                severity = SpiderSenseError.Severity.CRITICAL,
                description = "The user id could not be read or stored.",
                throwable = it
            )
        }
    }
}
