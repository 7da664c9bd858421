/*
 * Holds four captured values and passes them to static helpers for three different callback
 * interfaces. The two constructors fill the same four fields in different slots. Each interface
 * method casts the fields back to the types it expects, so an instance has to be used through the
 * interface that matches how it was built. A mismatch shows up as a ClassCastException when the
 * callback runs.
 */
package com.applovin.impl.mediation.debugger.ui.actions;

import app.banner.ui.VendorDisclosureCallback;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;

import com.applovin.impl.sdk.n_2;
import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity;

import java.util.Map;

// Shared callback; which fields are meaningful depends on the constructor used.
public final class g_2
        implements com.applovin.impl.sdk.utils.b.a_2, com.applovin.impl.mediation.debugger.ui.d.d.a_2,
        com.google.android.datatransport.runtime.scheduling.persistence.h_2
{
    public final Object private_;
    public final Comparable final_;
    public final Object package__2;
    public final Object do_;

    /**
     * Query-form constructor: it assigns the arguments in field order. apply is the method that
     * uses this layout, reading private_ as the store, final_ as the SQL string, package__2 as the
     * map and do_ as the entry.
     */
    public g_2(Object store, Comparable query, Object values, Object entry) {
        this.private_ = store;
        this.final_ = query;
        this.package__2 = values;
        this.do_ = entry;
    }

    /**
     * Screen-form constructor: the slots are not in parameter order. The screen goes to private_,
     * the sdk to do_, the ad unit to final_ and the details to package__2. onClick reads them back
     * in this arrangement.
     */
    public g_2(a_2 screen, n_2 sdk, com.applovin.impl.mediation.debugger.b.a.a_2 adUnit,
            com.applovin.impl.mediation.debugger.b.a.b details) {
        this.private_ = screen;
        this.do_ = sdk;
        this.final_ = adUnit;
        this.package__2 = details;
    }

    @Override
    public void onActivityCreated(final Activity activity) {
        // The activity argument is cast to MaxDebuggerAdUnitDetailActivity, so this callback only
        // works when that activity is the one being created.
        a_2.do_((com.applovin.impl.mediation.debugger.ui.d.c_2) this.private_,
                (com.applovin.impl.mediation.debugger.b.a.a_2) this.final_,
                (com.applovin.impl.mediation.debugger.b.a.b) this.package__2, (n_2) this.do_,
                (MaxDebuggerAdUnitDetailActivity) activity);
    }

    @Override
    public void onClick(final com.applovin.impl.mediation.debugger.ui.d.a_2 item,
            final com.applovin.impl.mediation.debugger.ui.d.c_2 cell) {
        // The clicked item and cell are forwarded unchanged, after the four captured values.
        a_2.for_((a_2) this.private_, (n_2) this.do_, (com.applovin.impl.mediation.debugger.b.a.a_2) this.final_,
                (com.applovin.impl.mediation.debugger.b.a.b) this.package__2, item, cell);
    }

    @Override
    public Object apply(final Object o) {
        com.google.android.datatransport.runtime.scheduling.persistence.j_2 store =
                (com.google.android.datatransport.runtime.scheduling.persistence.j_2) this.private_;
        String query = (String) this.final_;
        Map values = (Map) this.package__2;
        com.dormevan.spidersense.data.storageManager.internal.StorageEntry entry =
                (com.dormevan.spidersense.data.storageManager.internal.StorageEntry) this.do_;
        // The argument has to be an open SQLiteDatabase. The query is then run with an empty
        // argument array, so the stored SQL must not contain placeholders.
        SQLiteDatabase database = (SQLiteDatabase) o;
        // value unused
        com.google.android.datatransport.c_2 encoding =
                com.google.android.datatransport.runtime.scheduling.persistence.j_2.continue_;
        // The cursor and a VendorDisclosureCallback go to the static default_ helper together. The
        // callback is built from the captured store, map and entry, with the constant 9 as its
        // last argument.
        return com.google.android.datatransport.runtime.scheduling.persistence.j_2.default_(
                database.rawQuery(query, new String[0]), new VendorDisclosureCallback(store, values, entry, 9));
    }
}
