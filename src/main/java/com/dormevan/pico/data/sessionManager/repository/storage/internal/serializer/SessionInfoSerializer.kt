package com.dormevan.pico.data.sessionManager.repository.storage.internal.serializer

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import com.dormevan.pico.SessionInfo
import com.google.protobuf.InvalidProtocolBufferException
import java.io.InputStream
import java.io.OutputStream

/**
 * DataStore serializer for SessionInfo in protobuf form. With no stored file, DataStore falls back to the
 * default instance; a file that cannot be parsed is reported as corrupt.
 */
object SessionInfoSerializer : Serializer<SessionInfo> {
    @JvmField
    val defaultInstance: SessionInfo = SessionInfo.getDefaultInstance()

    override val defaultValue: SessionInfo
        get() = defaultInstance

    override suspend fun readFrom(input: InputStream): SessionInfo = try {
        SessionInfo.parseFrom(input)
    } catch (e: InvalidProtocolBufferException) {
        throw CorruptionException("Cannot read proto.", e)
    }

    override suspend fun writeTo(t: SessionInfo, output: OutputStream) = t.writeTo(output)
}
