package com.dormevan.concierge.data.storage.internal.externalIds.serializers

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import com.dormevan.concierge.ExternalIds
import com.google.protobuf.InvalidProtocolBufferException
import java.io.InputStream
import java.io.OutputStream

/**
 * DataStore serializer for ExternalIds in protobuf form. With no stored file, DataStore falls back to the
 * default instance; a file that cannot be parsed is reported as corrupt.
 */
object ExternalIdsSerializer : Serializer<ExternalIds> {
    @JvmField
    val defaultIds: ExternalIds = ExternalIds.getDefaultInstance()

    override val defaultValue: ExternalIds
        get() = defaultIds

    override suspend fun readFrom(input: InputStream): ExternalIds = try {
        ExternalIds.parseFrom(input)
    } catch (e: InvalidProtocolBufferException) {
        throw CorruptionException("Cannot read proto.", e)
    }

    override suspend fun writeTo(t: ExternalIds, output: OutputStream) = t.writeTo(output)
}
