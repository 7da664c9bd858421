package com.dormevan.pico.data.crashManager.repository.storage.internal.serializer

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import com.dormevan.pico.CrashInfo
import com.google.protobuf.InvalidProtocolBufferException
import java.io.InputStream
import java.io.OutputStream

/**
 * DataStore serializer for CrashInfo in protobuf form. With no stored file, DataStore falls back to the
 * default instance; a file that cannot be parsed is reported as corrupt.
 */
object CrashInfoSerializer : Serializer<CrashInfo> {
    @JvmField
    val defaultIds: CrashInfo = CrashInfo.getDefaultInstance()

    override val defaultValue: CrashInfo
        get() = defaultIds

    override suspend fun readFrom(input: InputStream): CrashInfo = try {
        CrashInfo.parseFrom(input)
    } catch (e: InvalidProtocolBufferException) {
        throw CorruptionException("Cannot read proto.", e)
    }

    override suspend fun writeTo(t: CrashInfo, output: OutputStream) = t.writeTo(output)
}
