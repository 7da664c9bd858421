/*
 * Builds a ServerBillingUser from a JSON object whose keys name a billing store and whose values
 * describe the account held there. Each entry becomes one ServerBillingAccount, in the object's
 * entry order. The key is parsed into a ServerBillingType through the Gson context, and the "id"
 * and "source_app" members are read through readStringOrNull. A Java null element yields a user
 * with an empty account list.
 */
package com.brivirel.android.transaction.manager.net.data.user;

import com.brivirel.android.transaction.manager.net.data.ServerBillingType;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import kotlin.Result;

import unnamed.CollectionsUtils;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.EmptyLists;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import unnamed.ResultKt;

/**
 * Deserializes {@link ServerBillingUser}.
 */
public final class ServerBillingUserDeserializer implements JsonDeserializer<ServerBillingUser> {
    public static final Companion Companion = new Companion(null);

    @Override
    public ServerBillingUser deserialize(final JsonElement json,
                                         final Type typeOfT,
                                         final JsonDeserializationContext context) {

        // getAsJsonObject throws on arrays, primitives and JsonNull, so only a Java null takes the
        // empty-list path.
        JsonObject jsonBillingServices = json == null ? null : json.getAsJsonObject();
        if (jsonBillingServices == null) {
            return new ServerBillingUser(EmptyLists.emptyList());
        }
        List<ServerBillingAccount> accounts = new ArrayList<>(
            CollectionsUtils.collectionSizeOrDefault(jsonBillingServices.entrySet(), 10));
        for (Map.Entry<String, JsonElement> e : jsonBillingServices.entrySet()) {
            // A missing "id" and an explicit JSON null both become "", because readStringOrNull
            // returns null and Optional.map turns that into empty. An entry value that is not an
            // object throws in getAsJsonObject.
            String id = Optional.ofNullable(e.getValue().getAsJsonObject().get("id")).map(this::readStringOrNull).orElse("");
            // A key the context cannot parse falls back to Google. Example: {"huawei": {"id":
            // "42"}} gives an account with id "42", the type the registered adapter returns for
            // "huawei", and a null source app.
            ServerBillingType billingType = Optional.ofNullable(parseBillingType(e.getKey(), context))
                .orElse(ServerBillingType.GoogleBillingType.INSTANCE);
            String sourceApp = Optional.ofNullable(e.getValue().getAsJsonObject().get("source_app"))
                .map(this::readStringOrNull).orElse(null);
            accounts.add(new ServerBillingAccount(id, billingType, sourceApp));
        }
        return new ServerBillingUser(accounts);
    }

    /**
     * Any Throwable from context.deserialize is caught and wrapped with ResultKt.createFailure.
     * The method returns null when Result.goto_ is true for the held value, and otherwise casts
     * that value to ServerBillingType.
     */
    public final ServerBillingType parseBillingType(final String s, final JsonDeserializationContext context) {
        Object parseResult;
        try {
            Result.Companion companion = Result.Companion;
            parseResult = Result.do__2((ServerBillingType) context.deserialize(new JsonPrimitive(s), ServerBillingType.class));
        } catch (Throwable th) {
            Result.Companion companion2 = Result.Companion;
            parseResult = Result.do__2(ResultKt.createFailure(th));
        }
        return (ServerBillingType) (Result.goto_(parseResult) ? null : parseResult);
    }

    public final String readStringOrNull(final JsonElement element) {
        return element.isJsonNull() ? null : element.getAsString();
    }

    /**
     * Companion object.
     */
    public static final class Companion {
        public Companion() { }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
