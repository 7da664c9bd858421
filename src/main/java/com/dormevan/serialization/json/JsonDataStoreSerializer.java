package com.dormevan.serialization.json;

import androidx.datastore.core.Serializer;

import com.dormevan.core.functional.EitherKt;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import okio.BufferedSource;
import okio.Okio;

/**
 * DataStore serializer that stores one value as JSON text. Parse failures become null instead of
 * exceptions; encode failures fail the write.
 */
public final class JsonDataStoreSerializer implements Serializer<Object> {
    public final JsonSerializer delegate;

    /**
     * The methods cast the delegate back to MoshiJsonSerializer, so it must stay that type.
     */
    public JsonDataStoreSerializer(MoshiJsonSerializer delegate) {
        this.delegate = delegate;
    }

    @Override // androidx.datastore.core.Serializer
    public final Object getDefaultValue() {
        return null;
    }

    @Override // androidx.datastore.core.Serializer
    public final Object readFrom(InputStream input, Continuation continuation) {
        BufferedSource source = Okio.buffer(Okio.source(input));
        // A parse failure yields null, the same as the default value.
        return EitherKt.successOrNull(EitherKt.catching(new MoshiJsonSerializerFromJson2<>((MoshiJsonSerializer<Object>) this.delegate, source)));
    }

    @Override // androidx.datastore.core.Serializer
    public final Object writeTo(Object t, OutputStream output, Continuation continuation) {
        String json;
        // A null value writes no bytes; a value that fails to encode fails the write.
        if (t != null) {
            json = (String) EitherKt.successOrNull(((MoshiJsonSerializer<Object>) this.delegate).toJson(t));
            if (json == null) {
                throw new java.io.UncheckedIOException(new IOException("Could not encode value as JSON"));
            }
        } else {
            json = null;
        }
        if (json != null) {
            try {
                output.write(json.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            } catch (IOException e) {
                throw new java.io.UncheckedIOException(e);
            }
        }
        return Unit.INSTANCE;
    }
}
