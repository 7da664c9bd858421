/*
 * Turns a list of purchase products into a JSON column value and back, using one Gson instance
 * that is created lazily on first use and then reused. toJson writes only the productId of each
 * element, as a JSON array, and fromJson parses with the type given by
 * InAppPurposeConverter$toType$dataRawType$1.
 */
package com.brivirel.android.transaction.manager.db.model.converter;

import com.brivirel.android.transaction.manager.model.data.PurchaseProductBase;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.Lazy;
import kotlin.LazyKt;

import okhttp3.internal.Util;

public final class PurposesConverter {

    public final Lazy gson = LazyKt.lazy(InAppPurposeConverter$gson$2.INSTANCE);

    public final String toJson(List purposes) {
        if (purposes == null) {
            // A null list is written as an empty JSON array rather than as null.
            purposes = EmptyList.INSTANCE;
        }
        List list = Util.toImmutableList(purposes);
        Iterable iterable = (Iterable) list;
        ArrayList productIds = new ArrayList(kotlin.math.a_2.O(iterable, 10));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            productIds.add(((PurchaseProductBase) it.next()).productId);
        }
        return ((Gson) this.gson.getValue()).toJson(productIds);
    }

    public final List fromJson(String json) {
        if (json == null) {
            // A null column value reads back as an empty list instead of going through Gson.
            return EmptyList.INSTANCE;
        }
        Type type = new InAppPurposeConverter$toType$dataRawType$1().getType();
        return (List) ((Gson) this.gson.getValue()).fromJson(json, type);
    }
}
