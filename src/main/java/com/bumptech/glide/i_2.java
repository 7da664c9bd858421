/*
 * Builds a registry of loaders, encoders, data factories, transcoders and header parsers, each
 * kept in its own holder and changed only while holding that holder's lock. The constructor sets a
 * fixed bucket order. The registration methods add entries. try_ looks up loaders for a model,
 * caching the per-class list and filtering it by instance. Every change to the loader list clears
 * that cache, so the next lookup rebuilds it.
 */
package com.bumptech.glide;

import androidx.core.util.Pools;

import app.callbacks.ConsentEncoder;
import app.keyframes.EncryptedKeyframes;
import com.bumptech.glide.load.model.b0;
import com.bumptech.glide.load.model.t;
import com.bumptech.glide.load.model.u;
import com.bumptech.glide.load.model.v;
import com.bumptech.glide.load.model.w;
import com.bumptech.glide.load.model.z;
import com.pubmatic.sdk.common.network.s;
import json.pointer.JsonPointer;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class i_2 {
    public final com.google.mlkit.common.internal.model.a_2 goto_ = new com.google.mlkit.common.internal.model.a_2(12);
    public final com.bumptech.glide.provider.b this_ = new com.bumptech.glide.provider.b();
    public final com.bumptech.glide.util.pool.d break_;
    public final w do_;
    public final EncryptedKeyframes if_;
    public final s for_;
    public final JsonPointer new_;
    public final com.bumptech.glide.load.data.i_2 try_;
    public final JsonPointer case_;
    public final EncryptedKeyframes else_;

    public i_2() {
        // Shared pool holding up to 20 reusable objects; the d built from it is also handed to the
        // loader list.
        Pools.SynchronizedPool pool = new Pools.SynchronizedPool(20);
        com.bumptech.glide.util.pool.a_2 poolFactory = new com.bumptech.glide.util.pool.a_2();
        com.bumptech.glide.util.pool.b poolResetter = new com.bumptech.glide.util.pool.b();
        this.break_ = new com.bumptech.glide.util.pool.d(pool, poolFactory, poolResetter);
        this.do_ = new w(this.break_);
        this.if_ = new EncryptedKeyframes(0);
        this.for_ = new s(11);
        this.new_ = new JsonPointer(2);
        this.try_ = new com.bumptech.glide.load.data.i_2();
        this.case_ = new JsonPointer(1);
        this.else_ = new EncryptedKeyframes();
        // Final bucket order is legacy_prepend_all, Gif, Bitmap, BitmapDrawable, legacy_append.
        List names = Arrays.asList("Gif", "Bitmap", "BitmapDrawable");
        ArrayList orderedNames = new ArrayList(names.size());
        orderedNames.add("legacy_prepend_all");
        Iterator it = names.iterator();
        while (it.hasNext()) {
            orderedNames.add((String) it.next());
        }
        orderedNames.add("legacy_append");
        s holder = this.for_;
        synchronized (holder) {
            // The copy is taken before clear, because it is the only record of names registered
            // earlier.
            ArrayList previousNames = new ArrayList((List) holder.final_);
            ((List) holder.final_).clear();
            Iterator it2 = orderedNames.iterator();
            while (it2.hasNext()) {
                String name = (String) it2.next();
                ((List) holder.final_).add(name);
            }
            // Earlier names not in the new order are kept after it; for example, a prior "X" ends
            // up after legacy_append.
            Iterator it3 = previousNames.iterator();
            while (it3.hasNext()) {
                String name = (String) it3.next();
                if (!orderedNames.contains(name)) {
                    ((List) holder.final_).add(name);
                }
            }
        }
    }

    /**
     * Inserts at index 0, so this InputStream loader is tried before every loader registered
     * earlier, including ones added by for_.
     */
    public final void case_(Class modelClass, ConsentEncoder consentEncoder) {
        w loaders = this.do_;
        synchronized (loaders) {
            b0 entries = loaders.do_;
            synchronized (entries) {
                z entry = new z(modelClass, InputStream.class, consentEncoder);
                entries.do_.add(0, entry);
            }
            // Cached per-class lists were built from the old entries, so they are dropped here and
            // rebuilt by the next try_ call.
            loaders.if_.do_.clear();
        }
    }

    /**
     * public_ returns the list for key; entries are appended there in call order.
     */
    public final void do_(com.bumptech.glide.load.i_2 item, Class firstClass, Class secondClass, String key) {
        s holder = this.for_;
        synchronized (holder) {
            holder.public_(key).add(new com.bumptech.glide.provider.c_2(firstClass, secondClass, item));
        }
    }

    /**
     * Keyed by the factory's own do_() result; a second factory with an equal key replaces the
     * first.
     */
    public final void else_(com.bumptech.glide.load.data.f factory) {
        com.bumptech.glide.load.data.i_2 holder = this.try_;
        synchronized (holder) {
            holder.do_.put(factory.do_(), factory);
        }
    }

    /**
     * Appends at the end, so this loader is tried after all loaders registered earlier.
     */
    public final void for_(Class modelClass, Class dataClass, u factory) {
        w loaders = this.do_;
        synchronized (loaders) {
            b0 entries = loaders.do_;
            synchronized (entries) {
                z entry = new z(modelClass, dataClass, factory);
                ArrayList list = entries.do_;
                list.add(list.size(), entry);
            }
            loaders.if_.do_.clear();
        }
    }

    public final void goto_(Class firstClass, Class secondClass, com.bumptech.glide.load.resource.transcode.a_2 item) {
        JsonPointer jsonPointer = this.case_;
        synchronized (jsonPointer) {
            jsonPointer.tokens.add(new com.bumptech.glide.load.resource.transcode.b(firstClass, secondClass, item));
        }
    }

    public final void if_(Class cls, com.bumptech.glide.load.j_2 item) {
        JsonPointer jsonPointer = this.new_;
        synchronized (jsonPointer) {
            jsonPointer.tokens.add(new com.bumptech.glide.provider.d(cls, item));
        }
    }

    /**
     * The list is read under the lock but returned and used outside it. An empty list throws
     * instead of returning.
     */
    public final List new_() {
        EncryptedKeyframes encryptedKeyframes = this.else_;
        List list;
        synchronized (encryptedKeyframes) {
            list = encryptedKeyframes.keyframes;
        }
        if (list.isEmpty()) {
            throw new Registry$NoImageHeaderParserException();
        }
        return list;
    }

    /**
     * Gets the loaders for the model's class, from the cache or by building and caching them. It
     * then keeps, in order, only those whose do_ accepts this model instance.
     */
    public final List try_(Object model) {
        w loaders = this.do_;
        Class<?> modelClass = model.getClass();
        List list;
        synchronized (loaders) {
            v cached = (v) loaders.if_.do_.get(modelClass);
            list = cached != null ? cached.do_ : null;
            if (list == null) {
                list = Collections.unmodifiableList(loaders.do_.if_(modelClass));
                com.google.mlkit.common.model.d cache = loaders.if_;
                // put returns the previous value, so a non-null result means the class was already
                // cached, and the call throws.
                if (((v) cache.do_.put(modelClass, new v(list))) != null) {
                    throw new IllegalStateException("Already cached loaders for model: " + modelClass);
                }
            }
        }
        // Throws when no loader is registered for the class at all, before any instance check
        // runs.
        if (list.isEmpty()) {
            throw new Registry$NoModelLoaderAvailableException("Failed to find any ModelLoaders registered for model class: ".concat(String.valueOf(model.getClass())));
        }
        int size = list.size();
        List matching = Collections.emptyList();
        boolean isFirstMatch = true;
        for (int i = 0; i < size; i++) {
            t loader = (t) list.get(i);
            if (loader.do_(model)) {
                if (isFirstMatch) {
                    // Sized on the first match to the loaders that remain; with five loaders and
                    // the first match at index 2, capacity is 3.
                    matching = new ArrayList(size - i);
                    isFirstMatch = false;
                }
                matching.add(loader);
            }
        }
        // Loaders exist for the class but none accepted this instance; the message lists all of
        // them.
        if (matching.isEmpty()) {
            throw new Registry$NoModelLoaderAvailableException("Found ModelLoaders for model class: " + list
                    + ", but none that handle this specific model instance: " + model);
        }
        return matching;
    }
}
