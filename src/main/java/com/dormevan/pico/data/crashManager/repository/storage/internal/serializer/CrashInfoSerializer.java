/*
 * Converts CrashInfo protobuf messages to and from the byte streams DataStore reads and writes.
 * DataStore calls readFrom when loading and writeTo when saving, and getDefaultValue supplies the
 * empty CrashInfo it uses when nothing has been stored yet. Malformed bytes surface as
 * CorruptionException rather than as a plain I/O error.
 */
package com.dormevan.pico.data.crashManager.repository.storage.internal.serializer;

import androidx.datastore.core.CorruptionException;
import androidx.datastore.core.Serializer;

import com.dormevan.pico.CrashInfo;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class CrashInfoSerializer implements Serializer {
    public static final CrashInfoSerializer INSTANCE = new CrashInfoSerializer();
    public static final CrashInfo defaultInstance = CrashInfo.getDefaultInstance();

    @Override // androidx.datastore.core.Serializer
    public Object getDefaultValue() {
        return defaultInstance;
    }

    @Override // androidx.datastore.core.Serializer
    public Object readFrom(InputStream input, Continuation continuation) throws CorruptionException {
        try {
            try {
                return CrashInfo.parseFrom(input);
            } catch (InvalidProtocolBufferException e) {
                // Wrapping the parse failure in CorruptionException marks the stored data as
                // corrupt, which DataStore handles differently from a generic IOException; the
                // outer catch then rethrows it unchanged.
                throw new CorruptionException("Cannot read proto.", e);
            }
        } catch (Throwable thrown) {
            // Rethrows any other IOException from parsing without declaring it
            throw sneakyThrow(thrown);
        }
    }

    @Override // androidx.datastore.core.Serializer
    public Object writeTo(Object crashInfo, OutputStream output, Continuation continuation) throws IOException {
        ((CrashInfo) crashInfo).writeTo(output);
        // The Continuation is never used; returning Unit completes the suspend call at once under
        // Kotlin's calling convention.
        return Unit.INSTANCE;
    }

    /**
     * The cast to T is erased at runtime, so the original throwable propagates unchanged while the
     * compiler treats it as unchecked; the RuntimeException return type only lets callers write
     * throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
