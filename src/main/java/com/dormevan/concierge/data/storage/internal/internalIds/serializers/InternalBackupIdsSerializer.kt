package com.dormevan.concierge.data.storage.internal.internalIds.serializers

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import com.dormevan.concierge.InternalBackupPersistentIds
import com.google.protobuf.InvalidProtocolBufferException
import java.io.InputStream
import java.io.OutputStream

/**
 * DataStore serializer for InternalBackupPersistentIds in protobuf form. With no stored file, DataStore falls back to the
 * default instance; a file that cannot be parsed is reported as corrupt.
 */
object InternalBackupIdsSerializer : Serializer<InternalBackupPersistentIds> {
    @JvmField
    val defaultIds: InternalBackupPersistentIds = InternalBackupPersistentIds.getDefaultInstance()

    override val defaultValue: InternalBackupPersistentIds
        get() = defaultIds

    override suspend fun readFrom(input: InputStream): InternalBackupPersistentIds = try {
        InternalBackupPersistentIds.parseFrom(input)
    } catch (e: InvalidProtocolBufferException) {
        throw CorruptionException("Cannot read proto.", e)
    }

    override suspend fun writeTo(t: InternalBackupPersistentIds, output: OutputStream) = t.writeTo(output)
}
