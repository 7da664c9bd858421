/*
 * Turns the InternalBackupPersistentIds protobuf message into bytes and back for a DataStore.
 * DataStore falls back to the shared default message from getDefaultValue when nothing is stored
 * yet. A parse failure is turned into a CorruptionException so DataStore sees it as corrupt data
 * rather than a general I/O error.
 */
package com.dormevan.concierge.data.storage.internal.internalIds.serializers;

import androidx.datastore.core.CorruptionException;
import androidx.datastore.core.Serializer;

import com.dormevan.concierge.InternalBackupPersistentIds;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class InternalBackupIdsSerializer implements Serializer {
    public static final InternalBackupIdsSerializer INSTANCE = new InternalBackupIdsSerializer();
    public static final InternalBackupPersistentIds defaultIds = InternalBackupPersistentIds.getDefaultInstance();

    @Override
    public final Object getDefaultValue() {
        return defaultIds;
    }

    @Override
    public final Object readFrom(InputStream inputStream, Continuation continuation) throws CorruptionException {
        try {
            try {
                return InternalBackupPersistentIds.parseFrom(inputStream);
            } catch (InvalidProtocolBufferException e) {
                throw new CorruptionException("Cannot read proto.", e);
            }
        } catch (Throwable undeclared) {
            // Everything else thrown while reading, the CorruptionException included, leaves
            // through rethrow as the very same object, with no wrapping.
            throw rethrow(undeclared);
        }
    }

    @Override
    public final Object writeTo(Object internalBackupPersistentIds, OutputStream outputStream, Continuation continuation) throws IOException {
        ((InternalBackupPersistentIds) internalBackupPersistentIds).writeTo(outputStream);
        // Writing completes at once, so the Unit result signals a finished suspend call instead of
        // a suspension.
        return Unit.INSTANCE;
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
