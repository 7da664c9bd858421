/*
 * Implements an androidx DataStore migration for the stored OracleResponse, handing each of the
 * three DataMigration steps to p_2.w as a coroutine block together with the caller's continuation.
 * DataStore calls shouldMigrate first, calls migrate only when that answered true, and calls
 * cleanUp after the migrated data is stored. The blocks reach the context, the serializer and the
 * lazily built preferences through this instance.
 */
package com.dormevan.oracle.impl;

import android.content.Context;

import androidx.datastore.core.DataMigration;

import com.dormevan.oracle.models.OracleResponse;
import com.dormevan.serialization.json.JsonSerializer;
import com.dormevan.serialization.json.MoshiJsonSerializer;
import com.google.android.exoplayer2.upstream.p_2;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.m0;

public final class CacheMigration implements DataMigration {
    public final Context context;
    public final Lazy sharedPreferences;
    public final JsonSerializer json;

    public CacheMigration(Context context, MoshiJsonSerializer json) {
        this.context = context;
        this.json = json;
        // Lazy, so the preferences object is built only when a block first reads it.
        this.sharedPreferences = LazyKt.lazy(new KVStorageSetupCacheMigration$sharedPreferences$2(this));
    }


    //              SHOULD MIGRATE
    // --------------------------------------------

    @Override
    public final Object shouldMigrate(Object oracleResponse, Continuation continuation) {
        // Throws ClassCastException if DataStore hands in anything other than an OracleResponse.
        OracleResponse response = (OracleResponse) oracleResponse;
        return p_2.w(continuation, m0.for_, new KVStorageSetupCacheMigration$shouldMigrate$2(response, this, null));
    }


    //              MIGRATE
    // --------------------------------------------

    @Override
    public final Object migrate(Object oracleResponse, Continuation continuation) {
        OracleResponse response = (OracleResponse) oracleResponse;
        return p_2.w(continuation, m0.for_, new KVStorageSetupCacheMigration$migrate$2(this, null));
    }


    //              CLEAN UP
    // --------------------------------------------

    @Override
    public final Object cleanUp(Continuation continuation) {
        Object result = p_2.w(continuation, m0.for_, new KVStorageSetupCacheMigration$cleanUp$2(this, null));
        // A suspended marker is passed through unchanged so the caller suspends; any finished
        // result is reported as Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }


}
