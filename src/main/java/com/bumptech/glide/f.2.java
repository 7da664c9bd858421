/*
 * Holds one set of public, mutable references that start as null, plus a few fields fixed at
 * construction: an empty ArrayMap, a helper built with 3, an int of 4, and a TaskHolder given this
 * holder. Other code fills in the null fields directly, since there are no setters or checks.
 */
package com.bumptech.glide;

import androidx.collection.ArrayMap;

import app.prefs.split.TaskHolder;
import com.brivirel.scanner.documents.db.entities.highlight.MultiTypeDispatcher;
import com.bumptech.glide.load.engine.v;

import java.util.List;

public final class f {
    public com.bumptech.glide.load.engine.cache.h_2 break_;
    public com.bumptech.glide.load.engine.cache.e_2 case_;
    public MultiTypeDispatcher catch_;
    public com.bumptech.glide.load.engine.executor.d else_;
    public com.bumptech.glide.manager.j_2 final_;
    public v for_;
    public com.bumptech.glide.load.engine.executor.d goto_;
    public com.bumptech.glide.load.engine.bitmap_recycle.c_2 new_;
    public com.bumptech.glide.load.engine.executor.d super_;
    public com.bumptech.glide.load.engine.cache.d this_;
    public List throw_;
    public com.bumptech.glide.load.engine.bitmap_recycle.g_2 try_;
    public final ArrayMap do_ = new ArrayMap(0);
    public final com.google.mlkit.common.sdkinternal.b if_ = new com.google.mlkit.common.sdkinternal.b(3);
    public final int class_ = 4;
    /**
     * Field initializers run in order, so the TaskHolder gets this holder while every field above
     * without an initializer is still null; any read of them during that constructor sees null.
     */
    public final TaskHolder const_ = new TaskHolder(this, 6);
}
