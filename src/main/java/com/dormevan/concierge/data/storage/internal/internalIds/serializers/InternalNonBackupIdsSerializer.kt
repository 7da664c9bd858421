package com.dormevan.concierge.data.storage.internal.internalIds.serializers

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import com.dormevan.concierge.InternalNonBackupPersistentIds
import com.google.protobuf.InvalidProtocolBufferException
import java.io.InputStream
import java.io.OutputStream

/**
 * DataStore serializer for InternalNonBackupPersistentIds in protobuf form. With no stored file, DataStore falls back to the
 * default instance; a file that cannot be parsed is reported as corrupt.
 */
object InternalNonBackupIdsSerializer : Serializer<InternalNonBackupPersistentIds> {
    @JvmField
    val defaultIds: InternalNonBackupPersistentIds = InternalNonBackupPersistentIds.getDefaultInstance()

    override val defaultValue: InternalNonBackupPersistentIds
        get() = defaultIds

    override suspend fun readFrom(input: InputStream): InternalNonBackupPersistentIds = try {
        InternalNonBackupPersistentIds.parseFrom(input)
    } catch (e: InvalidProtocolBufferException) {
        throw CorruptionException("Cannot read proto.", e)
    }

    override suspend fun writeTo(t: InternalNonBackupPersistentIds, output: OutputStream) = t.writeTo(output)
}
