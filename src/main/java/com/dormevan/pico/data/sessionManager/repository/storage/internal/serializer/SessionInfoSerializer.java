package com.dormevan.pico.data.sessionManager.repository.storage.internal.serializer;

import androidx.datastore.core.CorruptionException;
import androidx.datastore.core.Serializer;

import com.dormevan.pico.SessionInfo;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * This object is used to serialize and deserialize SessionInfo objects in the local storage.
 */
public final class SessionInfoSerializer implements Serializer {

    /**
     * Stateless, so this one shared object can serve every DataStore that stores SessionInfo.
     */
    public static final SessionInfoSerializer instance = new SessionInfoSerializer();

    /**
     * DataStore returns this when nothing is stored yet, so readers get an empty SessionInfo
     * instead of null.
     */
    public static final SessionInfo defaultInstance = SessionInfo.getDefaultInstance();

    /**
     * @return The default SessionInfo object.
     */
    @Override
    public SessionInfo getDefaultValue() {
        return defaultInstance;
    }

    /**
     * Reads a SessionInfo object from an input stream.
     *
     * @param input       The input stream containing the SessionInfo object.
     * @param $completion The continuation to call once the value has been loaded.
     */
    @Override
    public Object readFrom(final InputStream input, Continuation $completion) throws CorruptionException {
        try {
            try {
                final SessionInfo session = SessionInfo.parseFrom(input);
                return session;
            } catch (InvalidProtocolBufferException exception) {
                // Only malformed proto data becomes a CorruptionException. Other I/O failures pass
                // through unchanged.
                throw new CorruptionException("Cannot read proto.", exception);
            }
        } catch (Throwable thrown) {
            // Rethrows the original throwable without wrapping it, so checked exceptions reach
            // DataStore unchanged.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Saves a SessionInfo object to an output stream.
     *
     * @param t           The value to be saved.
     * @param output      The output stream where the value will be saved.
     * @param $completion The continuation to call once the value has been saved.
     *
     * @return A Unit object to mark the successful saving of the value.
     */
    @Override
    public Object writeTo(Object t, OutputStream output, Continuation $completion) throws IOException {
        // Unchecked cast: any value that is not a SessionInfo fails here with ClassCastException.
        final SessionInfo sessionInfo = (SessionInfo) t;
        sessionInfo.writeTo(output);
        return Unit.INSTANCE;
    }

    /**
     * Rethrows any throwable without having to declare it.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the throwable itself is thrown. The return type
        // only lets callers write "throw sneakyThrow(...)".
        throw (T) thrown;
    }
}
