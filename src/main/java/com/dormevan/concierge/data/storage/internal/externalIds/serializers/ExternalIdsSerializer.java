/*
 * Converts the stored ExternalIds protobuf message to and from bytes for DataStore. When no file
 * exists yet, DataStore uses the shared default instance returned here. A stream that fails to
 * parse becomes a CorruptionException, the exception type DataStore reserves for corrupt data.
 */
package com.dormevan.concierge.data.storage.internal.externalIds.serializers;

import androidx.datastore.core.CorruptionException;
import androidx.datastore.core.Serializer;

import com.dormevan.concierge.ExternalIds;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class ExternalIdsSerializer implements Serializer {
    public static final ExternalIdsSerializer INSTANCE = new ExternalIdsSerializer();
    public static final ExternalIds defaultIds = ExternalIds.getDefaultInstance();

    @Override
    public final Object getDefaultValue() {
        return defaultIds;
    }

    @Override
    public final Object readFrom(InputStream inputStream, Continuation continuation) throws CorruptionException {
        try {
            try {
                return ExternalIds.parseFrom(inputStream);
            } catch (InvalidProtocolBufferException e) {
                throw new CorruptionException("Cannot read proto.", e);
            }
        } catch (Throwable undeclared) {
            // Any other throwable, including the CorruptionException just thrown, passes through
            // rethrow unchanged, so checked exceptions escape without being wrapped or declared.
            throw rethrow(undeclared);
        }
    }

    @Override
    public final Object writeTo(Object externalIds, OutputStream outputStream, Continuation continuation) throws IOException {
        ((ExternalIds) externalIds).writeTo(outputStream);
        // Unit is the value a completed Kotlin suspend function returns; this write never
        // suspends.
        return Unit.INSTANCE;
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
