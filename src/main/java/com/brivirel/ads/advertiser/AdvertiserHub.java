package com.brivirel.ads.advertiser;

import android.content.Context;
import android.content.Intent;
import android.media.MediaCodec;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;

//GAP(G) import com.bumptech.glide.request.c_2;
//GAP(G) import com.bumptech.glide.util.n_2;
//GAP(G) import com.google.android.exoplayer2.c0;
//GAP(G) import com.google.android.exoplayer2.mediacodec.k_2;
//GAP(G) import com.google.android.exoplayer2.upstream.p_2;
//GAP(G) import com.google.common.base.o;
//GAP(G) import com.google.firebase.crashlytics.internal.metadata.i_2;
//GAP(G) import com.google.firebase.crashlytics.internal.metadata.j_2;
//GAP(G) import com.pubmatic.sdk.common.log.POBLog;
//GAP(G) import com.pubmatic.sdk.common.utility.m_2;
//GAP(G) import com.pubmatic.sdk.webrendering.mraid.e_2;
import com.safedk.android.utils.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.LinkedBlockingQueue;

//GAP(G) import org.slf4j.ILoggerFactory;

/**
 * Shared implementation of several callbacks; {@link #kind} selects the role of an instance.
 */
public final class AdvertiserHub /*GAP(G) implements k_2, j_2, com.pubmatic.sdk.common.viewability.a_2, ILoggerFactory GAP(G)*/ {
    /**
     * The role defaults to 6. Every constructor sets its own value.
     */
    public int kind = 6;

    /**
     * The types held in source and container depend on the role.
     */
    public final Object source;
    public Object container;
    public boolean strict = false;

//GAP(G)     public AdvertiserHub(Context context, m_2 callback) {
//GAP(G)         source = context;
//GAP(G)         container = callback;
//GAP(G)     }

//GAP(G)     public AdvertiserHub(e_2 mraidPresenter, String html) {
//GAP(G)         kind = 7;
//GAP(G)         source = mraidPresenter;
//GAP(G)         container = html;
//GAP(G)         strict = false;
//GAP(G)     }

//GAP(G)     /**
//GAP(G)      * Returns the logger cached for the name, creating it on first use.
//GAP(G)      */
//GAP(G)     @Override
//GAP(G)     public final synchronized org.slf4j.a_2 getLogger(String name) {
//GAP(G)         // This expects the kind 9 layout: a HashMap in container and a LinkedBlockingQueue in
//GAP(G)         // source. Synchronization keeps the unsynchronized HashMap consistent, and the same name
//GAP(G)         // always returns the same logger.
//GAP(G)         org.slf4j.helpers.a_2 logger = ((Map<String, org.slf4j.helpers.a_2>) container).get(name);
//GAP(G)         if (logger == null) {
//GAP(G)             logger = new org.slf4j.helpers.a_2(name, (LinkedBlockingQueue) source,
//GAP(G)                     strict);
//GAP(G)             ((Map<String, org.slf4j.helpers.a_2>) container).put(name, logger);
//GAP(G)         }
//GAP(G)         return logger;
//GAP(G)     }

//GAP(G)     /**
//GAP(G)      * Wraps the given script in a script tag, puts it in front of the stored content and passes the result on.
//GAP(G)      */
//GAP(G)     @Override
//GAP(G)     public final void do_(String js) {
//GAP(G)         // Example: js "a()" with stored content "<p>x</p>" gives "<script>a()</script><p>x</p>".
//GAP(G)         StringBuilder stringBuilder = new StringBuilder("<script>").append(js).append("</script>");
//GAP(G)         stringBuilder.append((String) container);
//GAP(G)         String html = stringBuilder.toString();
//GAP(G)         ((e_2) source).private_.do_(html, ((e_2) source).protected_,
//GAP(G)                 strict);
//GAP(G)     }

//GAP(G)     public final void retryPending() {
//GAP(G)         List<c_2> requests = n_2.new_((Set<c_2>) container);
//GAP(G)         for (c_2 request : requests) {
//GAP(G)             // Requests for which try_() or if_() is true are left alone. The rest are cleared,
//GAP(G)             // then goto_() runs when strict is false, or they are kept in the pending list when
//GAP(G)             // strict is true.
//GAP(G)             if (!request.try_() && !request.if_()) {
//GAP(G)                 request.clear();
//GAP(G)                 if (!strict) {
//GAP(G)                     request.goto_();
//GAP(G)                 } else {
//GAP(G)                     ((List<c_2>) source).add(request);
//GAP(G)                 }
//GAP(G)             }
//GAP(G)         }
//GAP(G)     }

//GAP(G)     public final boolean removeRequest(c_2 request) {
//GAP(G)         if (request == null) {
//GAP(G)             // A null request counts as removed.
//GAP(G)             return true;
//GAP(G)         }
//GAP(G)         // The request is cleared only if one of the two collections held it.
//GAP(G)         boolean isRemoved = ((Set<c_2>) container).remove(request);
//GAP(G)         // The list removal is placed first in the || so it always runs, even when the set already
//GAP(G)         // held the request.
//GAP(G)         isRemoved = ((List<c_2>) source).remove(request) || isRemoved;
//GAP(G)         if (isRemoved) {
//GAP(G)             request.clear();
//GAP(G)         }
//GAP(G)         return isRemoved;
//GAP(G)     }

//GAP(G)     public final void cancelAll() {
//GAP(G)         // Clears strict first. Then each request that is neither try_() nor running gets goto_(),
//GAP(G)         // and the pending list is emptied.
//GAP(G)         strict = false;
//GAP(G)         List<c_2> requests = n_2.new_((Set<c_2>) container);
//GAP(G)         for (c_2 request : requests) {
//GAP(G)             if (!request.try_() && !request.isRunning()) {
//GAP(G)                 request.goto_();
//GAP(G)             }
//GAP(G)         }
//GAP(G)         ((List<c_2>) source).clear();
//GAP(G)     }

//GAP(G)     @Override
//GAP(G)     public final void if_(i_2 entry, int entryIndex) {
//GAP(G)         // strict marks the first entry, which gets no separator. Example: indices 0, 2, 5 give "0,
//GAP(G)         // 2, 5". The kind 5 constructor starts strict at true.
//GAP(G)         if (strict) {
//GAP(G)             strict = false;
//GAP(G)         } else {
//GAP(G)             ((StringBuilder) container).append(", ");
//GAP(G)         }
//GAP(G)         ((StringBuilder) container).append(entryIndex);
//GAP(G)     }

//GAP(G)     @Override
//GAP(G)     public final com.google.android.exoplayer2.mediacodec.c_2 class_(
//GAP(G)             com.google.android.exoplayer2.mediacodec.j_2 configuration) throws IOException {
//GAP(G)         MediaCodec mediaCodec = null;
//GAP(G)         String codecName = configuration.do_.do_;
//GAP(G)         com.google.android.exoplayer2.mediacodec.c_2 codec = null;
//GAP(G)         try {
//GAP(G)             com.bumptech.glide.AppUtils.beginTraceSection("createCodec:" + codecName);
//GAP(G)             mediaCodec = MediaCodec.createByCodecName(codecName);
//GAP(G)             codec = new com.google.android.exoplayer2.mediacodec.c_2(mediaCodec, (HandlerThread) ((o) container).get(),
//GAP(G)                     (HandlerThread) ((o) source).get(), strict);
//GAP(G)             // This runs only if codec creation and wrapping both succeeded.
//GAP(G)             com.bumptech.glide.AppUtils.endTraceSection();
//GAP(G)             com.google.android.exoplayer2.mediacodec.c_2.super_(codec, configuration.if_, configuration.new_, configuration.try_);
//GAP(G)             return codec;
//GAP(G)         } catch (Exception e) {
//GAP(G)             // On any failure the wrapper is released if it exists, otherwise the raw MediaCodec.
//GAP(G)             // The exception is then rethrown.
//GAP(G)             if (codec == null) {
//GAP(G)                 if (mediaCodec != null) {
//GAP(G)                     mediaCodec.release();
//GAP(G)                 }
//GAP(G)             } else {
//GAP(G)                 codec.release();
//GAP(G)             }
//GAP(G)             throw e;
//GAP(G)         }
//GAP(G)     }

//GAP(G)     public final void setReceiverRegistered(boolean registered) {
//GAP(G)         // This unregisters only while strict is true and then clears it, so a second call does
//GAP(G)         // nothing.
//GAP(G)         if (strict) {
//GAP(G)             ((Context) container).unregisterReceiver((
//GAP(G)                     com.google.android.exoplayer2.a_2) source);
//GAP(G)             strict = false;
//GAP(G)         }
//GAP(G)     }

//GAP(G)     @Override
//GAP(G)     public final String toString() {
//GAP(G)         switch (kind) {
//GAP(G)             // Only kind 2 reports its state. Example: "...{numRequests=3, isPaused=false}", where
//GAP(G)             // isPaused is strict.
//GAP(G)             case 2:
//GAP(G)                 StringBuilder stringBuilder = new StringBuilder();
//GAP(G)                 stringBuilder.append(super.toString()).append("{numRequests=")
//GAP(G)                         .append(((Set<c_2>) container).size()).append(", isPaused=")
//GAP(G)                         .append(strict);
//GAP(G)                 stringBuilder.append("}");
//GAP(G)                 return stringBuilder.toString();
//GAP(G)             default:
//GAP(G)                 return super.toString();
//GAP(G)         }
//GAP(G)     }

//GAP(G)     /**
//GAP(G)      * Handling a deep link: if it cannot be opened directly, it is opened in an external browser.
//GAP(G)      * The result is reported to the stored callback.
//GAP(G)      */
//GAP(G)     public final void handleDeepLink(String deepLink) {
//GAP(G)         // The callback gets goto_() when either path opens the link. It gets throw_() with the
//GAP(G)         // link only when the browser intent fails.
//GAP(G)         if (p_2.v((Context) source, deepLink)) {
//GAP(G)             POBLog.debug("POBUrlHandler", "Deep link success");
//GAP(G)             ((m_2) container).goto_();
//GAP(G)         } else {
//GAP(G)             // Makes sure the SDK instance is created
//GAP(G)             com.pubmatic.sdk.common.c_2.else_();
//GAP(G)             Context context = (Context) source;
//GAP(G)             try {
//GAP(G)                 Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(deepLink));
//GAP(G)                 // Starting an activity from a non-Activity context requires
//GAP(G)                 // FLAG_ACTIVITY_NEW_TASK.
//GAP(G)                 intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
//GAP(G)                 startActivitySafely(context, intent);
//GAP(G)             } catch (Exception e) {
//GAP(G)                 POBLog.error("POBUtils", "Open external browser %s", "Not able to parse url");
//GAP(G)                 POBLog.warn("POBUrlHandler", "Unable to open url in external browser %s",
//GAP(G)                         deepLink);
//GAP(G)                 ((m_2) container).throw_(deepLink);
//GAP(G)                 return;
//GAP(G)             }
//GAP(G)             ((m_2) container).goto_();
//GAP(G)         }
//GAP(G)     }

    public AdvertiserHub(com.brivirel.am4.action.ActionController actionController,
                         boolean strict,
                         LinkedBlockingDeque deque) {
        kind = 1;
        container = actionController;
        this.strict = strict;
        source = deque;
    }

    public AdvertiserHub() {
        // Kind 1 with no controller, strict set to true and an empty deque.
        this(null, true, new LinkedBlockingDeque());
    }

//GAP(G)     public AdvertiserHub(Context context, Handler eventHandler, c0 eventListener) {
//GAP(G)         kind = 3;
//GAP(G)         // The application context is kept, not the caller's context. unregisterReceiver later runs
//GAP(G)         // on this same context.
//GAP(G)         container = context.getApplicationContext();
//GAP(G)         source = new com.google.android.exoplayer2.a_2(this, eventHandler, eventListener);
//GAP(G)     }

//GAP(G)     public AdvertiserHub(com.google.firebase.crashlytics.internal.metadata.k_2 eventsJSONExporter, StringBuilder builder) {
//GAP(G)         kind = 5;
//GAP(G)         source = eventsJSONExporter;
//GAP(G)         container = builder;
//GAP(G)         strict = true;
//GAP(G)     }

//GAP(G)     public AdvertiserHub(int adsApi, boolean constantFpsRateAdaptationE) {
//GAP(G)         // The index 0 supplier goes into container and index 1 into source. class_ passes them to
//GAP(G)         // the codec in that order.
//GAP(G)         this(
//GAP(G)                 new com.google.android.exoplayer2.mediacodec.b(adsApi, 0),
//GAP(G)                 new com.google.android.exoplayer2.mediacodec.b(adsApi, 1),
//GAP(G)                 constantFpsRateAdaptationE, 4);
//GAP(G)     }

    /**
     * The first argument becomes container and the second becomes source.
     */
    public AdvertiserHub(Object container, Object source,
                         boolean strict, int kind) {
        this.kind = kind;
        this.container = container;
        this.source = source;
        this.strict = strict;
    }

//GAP(G)     public AdvertiserHub(int diff) {
//GAP(G)         kind = diff;
//GAP(G)         // Cases match by value, not by order. Kind 8 leaves container null, kind 9 builds the
//GAP(G)         // logger cache, and every other value builds the request set and pending list.
//GAP(G)         switch (kind) {
//GAP(G)             case 8:
//GAP(G)                 strict = false;
//GAP(G)                 source = org.everit.json.schema.event.b.do_;
//GAP(G)                 break;
//GAP(G)             default:
//GAP(G)                 // The weak-keyed set does not keep requests reachable on its own.
//GAP(G)                 container = Collections.newSetFromMap(new WeakHashMap<c_2, Boolean>());
//GAP(G)                 source = new ArrayList<c_2>();
//GAP(G)                 break;
//GAP(G)             case 9:
//GAP(G)                 strict = false;
//GAP(G)                 container = new HashMap<String, org.slf4j.helpers.a_2>();
//GAP(G)                 source = new LinkedBlockingQueue<>();
//GAP(G)                 break;
//GAP(G)         }
//GAP(G)     }

    public static void startActivitySafely(Context context, Intent intent) {
        // The log line is written even when intent is null.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
