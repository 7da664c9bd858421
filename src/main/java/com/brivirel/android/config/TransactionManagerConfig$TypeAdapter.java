/*
 * Converts a TransactionManagerConfig to and from JSON with snake_case keys, as a Gson
 * TypeAdapter. read walks one JSON object key by key and fills a new config, skipping keys it does
 * not know. write emits each field that is not null, and always emits need_update_status because
 * that field is a primitive. The trackable processors list goes through a list-of-strings adapter
 * that the constructor builds once and both directions share.
 */
package com.brivirel.android.config;



import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.vimeo.stag.KnownTypeAdapters;

import java.io.IOException;
import java.util.List;

public final class TransactionManagerConfig$TypeAdapter extends TypeAdapter {
    private final Gson mGson;
    /**
     * Reads and writes trackable_processors as a JSON array of strings, producing an ArrayList;
     * built once per adapter instance.
     */
    private final TypeAdapter trackableProcessorsAdapter;
    /**
     * Type token for registering this adapter with Gson for TransactionManagerConfig.
     */
    public static final TypeToken<TransactionManagerConfig> TYPE_TOKEN = TypeToken.get(TransactionManagerConfig.class);

    public TransactionManagerConfig$TypeAdapter(Gson gson) {
        mGson = gson;
        trackableProcessorsAdapter = new KnownTypeAdapters.ListTypeAdapter(TypeAdapters.STRING, new KnownTypeAdapters.ArrayListInstantiator());
    }

    @Override
    public void write(JsonWriter out, Object o) throws IOException {
        // Bridge for the raw TypeAdapter signature: it casts and forwards to the typed write
        // below, so an object of any other type throws ClassCastException.
        write(out, (TransactionManagerConfig) o);
    }

    @Override
    @SuppressWarnings("unchecked")
    public TransactionManagerConfig read(JsonReader reader) throws IOException {
        // A JSON null consumes the token and returns null. Any other value that is not an object,
        // such as a number, array or string, is skipped whole and also returns null, so malformed
        // input does not throw here.
        JsonToken token = reader.peek();
        if (JsonToken.NULL == token) {
            reader.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != token) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        // Fields absent from the JSON keep whatever defaults the TransactionManagerConfig
        // constructor sets.
        TransactionManagerConfig managerConfig = new TransactionManagerConfig();
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "api_secret_key": {
                    managerConfig.apiSecretKey = (String) TypeAdapters.STRING.read(reader);
                    break;
                }
                case "api_key": {
                    managerConfig.apiKey = (String) TypeAdapters.STRING.read(reader);
                    break;
                }
                case "server_url": {
                    managerConfig.serverUrl = (String) TypeAdapters.STRING.read(reader);
                    break;
                }
                case "need_update_status": {
                    // Starts from the current value so that a JSON null leaves the default in
                    // place. Strings are accepted too: Boolean.parseBoolean turns "true" in any
                    // case into true and every other string into false, while a number makes
                    // nextBoolean throw.
                    boolean value = managerConfig.needUpdateStatus;
                    JsonToken peek = reader.peek();
                    if (peek == JsonToken.NULL) {
                        reader.nextNull();
                    } else {
                        value = peek == JsonToken.STRING ? Boolean.parseBoolean(reader.nextString()) : reader.nextBoolean();
                    }
                    managerConfig.needUpdateStatus = value;
                    break;
                }
                case "adjust_purchase_attribution_token": {
                    managerConfig.adjustPurchaseAttributionToken = (String) TypeAdapters.STRING.read(reader);
                    break;
                }
                case "trackable_processors": {
                    // If a key appears twice, the later occurrence overwrites the earlier one, as
                    // in every case of this switch.
                    managerConfig.trackableProcessors = (List) trackableProcessorsAdapter.read(reader);
                    break;
                }
                default: {
                    // Unknown keys are skipped along with their whole value, nested objects
                    // included, so extra fields do not break parsing.
                    reader.skipValue();
                }
            }
        }
        reader.endObject();
        return managerConfig;
    }

    @SuppressWarnings("unchecked")
    public void write(JsonWriter writer, TransactionManagerConfig transactionManagerConfig) throws IOException {
        // A null config writes JSON null, which read turns back into null.
        if (transactionManagerConfig == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        // Null strings and a null list are left out rather than written as null, so read leaves
        // those fields at their defaults.
        if (transactionManagerConfig.apiSecretKey != null) {
            writer.name("api_secret_key");
            TypeAdapters.STRING.write(writer, transactionManagerConfig.apiSecretKey);
        }
        if (transactionManagerConfig.apiKey != null) {
            writer.name("api_key");
            TypeAdapters.STRING.write(writer, transactionManagerConfig.apiKey);
        }
        if (transactionManagerConfig.serverUrl != null) {
            writer.name("server_url");
            TypeAdapters.STRING.write(writer,transactionManagerConfig.serverUrl);
        }
        // Written every time because the boolean field cannot be null.
        writer.name("need_update_status");
        writer.value(transactionManagerConfig.needUpdateStatus);
        if (transactionManagerConfig.adjustPurchaseAttributionToken != null) {
            writer.name("adjust_purchase_attribution_token");
            TypeAdapters.STRING.write(writer, transactionManagerConfig.adjustPurchaseAttributionToken);
        }
        if (transactionManagerConfig.trackableProcessors != null) {
            writer.name("trackable_processors");
            trackableProcessorsAdapter.write(writer, transactionManagerConfig.trackableProcessors);
        }
        writer.endObject();
    }
}
