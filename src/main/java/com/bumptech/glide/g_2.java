/*
 * Wraps the application context and carries, in final fields, the collaborators passed to the
 * constructor: a recycler, a component registry, a settings adapter, a task holder, a map, a list,
 * an engine, a vision component and an int level. Only break_ can change after construction, and
 * the constructor never sets it. One static instance in catch_ is shared by every wrapper.
 */
package com.bumptech.glide;

import android.content.Context;
import android.content.ContextWrapper;

import androidx.collection.ArrayMap;

import app.prefs.split.TaskHolder;
import com.brivirel.scanner.web.SettingsAdapter;
import com.bumptech.glide.load.engine.v;

import java.util.List;
import java.util.Map;

public final class g_2 extends ContextWrapper {
    public static final a_2 catch_ = new a_2();
    /**
     * Not set by the constructor, so it stays null until other code assigns it.
     */
    public com.bumptech.glide.request.g_2 break_;
    public final com.bumptech.glide.load.engine.bitmap_recycle.g_2 do_;
    public final i_2 if_;
    public final SettingsAdapter for_;
    public final TaskHolder new_;
    public final List try_;
    public final Map case_;
    public final v else_;
    public final com.google.mlkit.vision.common.internal.d goto_;
    public final int this_;

    public g_2(Context context, com.bumptech.glide.load.engine.bitmap_recycle.g_2 recycler, i_2 components,
            SettingsAdapter settingsAdapter, TaskHolder taskHolder, ArrayMap arrayMap, List list, v engine,
            com.google.mlkit.vision.common.internal.d visionComponent, int level) {
        // Wraps the application context rather than the one passed in, so a short-lived context
        // such as an Activity is not held by this wrapper.
        super(context.getApplicationContext());
        this.do_ = recycler;
        this.if_ = components;
        this.for_ = settingsAdapter;
        this.new_ = taskHolder;
        this.try_ = list;
        this.case_ = arrayMap;
        this.else_ = engine;
        this.goto_ = visionComponent;
        this.this_ = level;
    }
}
