/*
 * Serializes the InternalNonBackupPersistentIds protobuf message for a DataStore, in the same way
 * as the backup serializer. If nothing has been stored, DataStore is given the shared default
 * message. Bytes that cannot be parsed as the message raise a CorruptionException, which DataStore
 * treats as corrupt data rather than a plain I/O error.
 */
package com.dormevan.concierge.data.storage.internal.internalIds.serializers;

import androidx.datastore.core.CorruptionException;
import androidx.datastore.core.Serializer;

import com.dormevan.concierge.InternalNonBackupPersistentIds;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class InternalNonBackupIdsSerializer implements Serializer {
    public static final InternalNonBackupIdsSerializer INSTANCE = new InternalNonBackupIdsSerializer();
    public static final InternalNonBackupPersistentIds defaultIds = InternalNonBackupPersistentIds.getDefaultInstance();

    @Override
    public final Object getDefaultValue() {
        return defaultIds;
    }

    @Override
    public final Object readFrom(InputStream inputStream, Continuation continuation) throws CorruptionException {
        try {
            try {
                return InternalNonBackupPersistentIds.parseFrom(inputStream);
            } catch (InvalidProtocolBufferException e) {
                throw new CorruptionException("Cannot read proto.", e);
            }
        } catch (Throwable undeclared) {
            // Other throwables, including that CorruptionException, are rethrown as they are;
            // rethrow lets checked ones through without a throws clause.
            throw rethrow(undeclared);
        }
    }

    @Override
    public final Object writeTo(Object internalNonBackupPersistentIds, OutputStream outputStream, Continuation continuation) throws IOException {
        ((InternalNonBackupPersistentIds) internalNonBackupPersistentIds).writeTo(outputStream);
        // Returning Unit tells the Kotlin caller the write has finished without suspending.
        return Unit.INSTANCE;
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
