/*
 * Holds four captured values and, depending on which interface method is called, casts them to the
 * types that method needs. onActivityCreated and onClick pass them, plus the activity or clicked
 * item, to static methods of a_2. apply runs a SQL query on the given database and hands the
 * cursor to a static reader of k_2, with a row handler built from the store, extras and storage.
 * Only the path matching how the fields were filled can succeed, because a wrong cast throws
 * ClassCastException.
 */
package com.applovin.impl.mediation.debugger.ui.a;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;

import com.applovin.exoplayer2.dispatch.v;
import com.applovin.impl.sdk.n_2;
import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity;

import java.util.Map;

// Shared callback: each implemented interface reads the captured values as different types.
public final class h_2 implements com.applovin.impl.sdk.utils.b.a_2, com.applovin.impl.mediation.debugger.ui.d.d.a_2, com.google.android.datatransport.runtime.scheduling.persistence.i_2 {
    public final Object volatile_;
    public final Comparable final_;
    public final Object strictfp_;
	public final Object do_;

    /**
     * Stores sdk in do_ and spec in final_, which is not the argument order; the casts in onClick
     * depend on this mapping.
     */
    public h_2(a_2 owner, n_2 sdk, com.applovin.impl.mediation.debugger.b.a.a_2 spec, com.applovin.impl.mediation.debugger.b.a.b extras) {
        this.volatile_ = owner;
        this.do_ = sdk;
        this.final_ = spec;
        this.strictfp_ = extras;
    }

    /**
     * Used for the apply path: query must be a String and extras a Map, or apply fails on its
     * casts.
     */
    public h_2(Object owner, Comparable query, Object extras, Object storage) {
        this.volatile_ = owner;
        this.final_ = query;
        this.strictfp_ = extras;
        this.do_ = storage;
    }

    @Override
    public final void onActivityCreated(Activity activity) {
        a_2.do_((com.applovin.impl.mediation.debugger.ui.d.c) this.volatile_, (com.applovin.impl.mediation.debugger.b.a.a_2) this.final_, (com.applovin.impl.mediation.debugger.b.a.b) this.strictfp_, (n_2) this.do_, (MaxDebuggerAdUnitDetailActivity) activity);
    }

    @Override
    public final void onClick(com.applovin.impl.mediation.debugger.ui.d.a_2 item, com.applovin.impl.mediation.debugger.ui.d.c source) {
        // Argument order here is owner, sdk, spec, extras, then the clicked item and its source.
        a_2.for_((a_2) this.volatile_, (n_2) this.do_, (com.applovin.impl.mediation.debugger.b.a.a_2) this.final_, (com.applovin.impl.mediation.debugger.b.a.b) this.strictfp_, item, source);
    }

    @Override
    public final Object apply(Object input) {
        com.google.android.datatransport.runtime.scheduling.persistence.k_2 store = (com.google.android.datatransport.runtime.scheduling.persistence.k_2) this.volatile_;
        String query = (String) this.final_;
        Map extras = (Map) this.strictfp_;
        com.dormevan.spidersense.data.storageManager.internal.d storage = (com.dormevan.spidersense.data.storageManager.internal.d) this.do_;
        SQLiteDatabase database = (SQLiteDatabase) input;
        com.google.android.datatransport.b ignored = com.google.android.datatransport.runtime.scheduling.persistence.k_2.protected_;
        // Throws NullPointerException when store is null, before any query runs.
        store.getClass();
        // The empty argument array means no parameters are bound, so the query string must be
        // complete; the handler is tagged with case 7.
        return (com.google.android.datatransport.runtime.firebase.transport.a_2) com.google.android.datatransport.runtime.scheduling.persistence.k_2.native_(database.rawQuery(query, new String[0]), new v(store, extras, storage, 7));
    }
}
