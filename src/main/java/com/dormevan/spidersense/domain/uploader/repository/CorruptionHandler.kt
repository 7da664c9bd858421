package com.dormevan.spidersense.domain.uploader.repository

import androidx.datastore.core.CorruptionException
import com.dormevan.spidersense.data.userInfoManager.internal.UserInfoSerializer

/**
 * Manages the handling of DataStore when a CorruptionException is thrown.
 *
 */
internal object CorruptionHandler : (CorruptionException) -> Any {
    /**
     * Corrupt stored user info is replaced by the serializer's default instance instead of the
     * exception propagating.
     */
    override fun invoke(exception: CorruptionException): Any {
        return UserInfoSerializer.defaultInstance
    }
}
