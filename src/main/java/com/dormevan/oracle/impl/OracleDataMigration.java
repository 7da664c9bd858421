/*
 * DataStore migration whose three steps, shouldMigrate, migrate and cleanUp, each hand a coroutine
 * block built with this object to s.c0, together with l0.for_. The blocks reach the context, the
 * JSON serializer and the shared preferences through this instance. The preferences are held in a
 * Lazy field, so they are resolved on first access and not in the constructor.
 */
package com.dormevan.oracle.impl;

import android.content.Context;

import androidx.datastore.core.DataMigration;

import com.dormevan.oracle.models.OracleResponse;
import com.dormevan.serialization.json.JsonSerializer;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.l0;

public final class OracleDataMigration implements DataMigration {
    public final Context context;
    public final JsonSerializer json;
    public final Lazy sharedPreferences;

    public OracleDataMigration(Context context, JsonSerializer jsonSerializer) {
        this.context = context;
        this.json = jsonSerializer;
        // The Lazy is built from a block that keeps a reference to this object, so it can read
        // context when first resolved.
        this.sharedPreferences = kotlin.g_2.for_(new KVStorageSetupCacheMigration$sharedPreferences$2(this));
    }

    @Override // androidx.datastore.core.DataMigration
    public final Object cleanUp(Continuation continuation) {
        Object result = kotlin.reflect.jvm.internal.impl.descriptors.s.c0(continuation, l0.for_, new KVStorageSetupCacheMigration$cleanUp$2(this, null));

        // Any completed result becomes Unit and the suspension marker passes through; migrate and
        // shouldMigrate return the s.c0 result unchanged.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    @Override // androidx.datastore.core.DataMigration
    public final Object migrate(Object obj, Continuation continuation) {
        return kotlin.reflect.jvm.internal.impl.descriptors.s.c0(continuation, l0.for_, new KVStorageSetupCacheMigration$migrate$2(this, null));
    }

    @Override // androidx.datastore.core.DataMigration
    public final Object shouldMigrate(Object obj, Continuation continuation) {
        // The current stored data is cast to OracleResponse before reaching the block, so any
        // other type fails here with ClassCastException.
        return kotlin.reflect.jvm.internal.impl.descriptors.s.c0(continuation, l0.for_, new KVStorageSetupCacheMigration$shouldMigrate$2((OracleResponse) obj, this, null));
    }
}
