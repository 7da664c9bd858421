package com.brivirel.ads.advertiser;

import android.content.Context;
import android.content.Intent;
import android.media.MediaCodec;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;

//GAP import com.bumptech.glide.request.c_2;
//GAP import com.bumptech.glide.util.n_2;
//GAP import com.google.android.exoplayer2.c0;
//GAP import com.google.android.exoplayer2.mediacodec.k_2;
//GAP import com.google.android.exoplayer2.upstream.p_2;
//GAP import com.google.common.base.o;
//GAP import com.google.firebase.crashlytics.internal.metadata.i_2;
//GAP import com.google.firebase.crashlytics.internal.metadata.j_2;
//GAP import com.pubmatic.sdk.common.log.POBLog;
//GAP import com.pubmatic.sdk.common.utility.m_2;
//GAP import com.pubmatic.sdk.webrendering.mraid.e_2;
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

//GAP import org.slf4j.ILoggerFactory;

/**
 * Shared implementation of several callbacks; {@link #kind} selects the role of an instance.
 */
public final class AdvertiserHub /*GAP implements k_2, j_2, com.pubmatic.sdk.common.viewability.a_2, ILoggerFactory GAP*/ {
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

//GAP     public AdvertiserHub(Context context, m_2 callback) {
//GAP         source = context;
//GAP         container = callback;
//GAP     }

//GAP     public AdvertiserHub(e_2 mraidPresenter, String html) {
//GAP         kind = 7;
//GAP         source = mraidPresenter;
//GAP         container = html;
//GAP         strict = false;
//GAP     }

//GAP     /**
//GAP      * Returns the logger cached for the name, creating it on first use.
//GAP      */
//GAP     @Override
//GAP     public final synchronized org.slf4j.a_2 getLogger(String name) {
//GAP         // This expects the kind 9 layout: a HashMap in container and a LinkedBlockingQueue in
//GAP         // source. Synchronization keeps the unsynchronized HashMap consistent, and the same name
//GAP         // always returns the same logger.
//GAP         org.slf4j.helpers.a_2 logger = ((Map<String, org.slf4j.helpers.a_2>) container).get(name);
//GAP         if (logger == null) {
//GAP             logger = new org.slf4j.helpers.a_2(name, (LinkedBlockingQueue) source,
//GAP                     strict);
//GAP             ((Map<String, org.slf4j.helpers.a_2>) container).put(name, logger);
//GAP         }
//GAP         return logger;
//GAP     }

//GAP     /**
//GAP      * Wraps the given script in a script tag, puts it in front of the stored content and passes the result on.
//GAP      */
//GAP     @Override
//GAP     public final void do_(String js) {
//GAP         // Example: js "a()" with stored content "<p>x</p>" gives "<script>a()</script><p>x</p>".
//GAP         StringBuilder stringBuilder = new StringBuilder("<script>").append(js).append("</script>");
//GAP         stringBuilder.append((String) container);
//GAP         String html = stringBuilder.toString();
//GAP         ((e_2) source).private_.do_(html, ((e_2) source).protected_,
//GAP                 strict);
//GAP     }

//GAP     public final void retryPending() {
//GAP         List<c_2> requests = n_2.new_((Set<c_2>) container);
//GAP         for (c_2 request : requests) {
//GAP             // Requests for which try_() or if_() is true are left alone. The rest are cleared,
//GAP             // then goto_() runs when strict is false, or they are kept in the pending list when
//GAP             // strict is true.
//GAP             if (!request.try_() && !request.if_()) {
//GAP                 request.clear();
//GAP                 if (!strict) {
//GAP                     request.goto_();
//GAP                 } else {
//GAP                     ((List<c_2>) source).add(request);
//GAP                 }
//GAP             }
//GAP         }
//GAP     }

//GAP     public final boolean removeRequest(c_2 request) {
//GAP         if (request == null) {
//GAP             // A null request counts as removed.
//GAP             return true;
//GAP         }
//GAP         // The request is cleared only if one of the two collections held it.
//GAP         boolean isRemoved = ((Set<c_2>) container).remove(request);
//GAP         // The list removal is placed first in the || so it always runs, even when the set already
//GAP         // held the request.
//GAP         isRemoved = ((List<c_2>) source).remove(request) || isRemoved;
//GAP         if (isRemoved) {
//GAP             request.clear();
//GAP         }
//GAP         return isRemoved;
//GAP     }

//GAP     public final void cancelAll() {
//GAP         // Clears strict first. Then each request that is neither try_() nor running gets goto_(),
//GAP         // and the pending list is emptied.
//GAP         strict = false;
//GAP         List<c_2> requests = n_2.new_((Set<c_2>) container);
//GAP         for (c_2 request : requests) {
//GAP             if (!request.try_() && !request.isRunning()) {
//GAP                 request.goto_();
//GAP             }
//GAP         }
//GAP         ((List<c_2>) source).clear();
//GAP     }

//GAP     @Override
//GAP     public final void if_(i_2 entry, int entryIndex) {
//GAP         // strict marks the first entry, which gets no separator. Example: indices 0, 2, 5 give "0,
//GAP         // 2, 5". The kind 5 constructor starts strict at true.
//GAP         if (strict) {
//GAP             strict = false;
//GAP         } else {
//GAP             ((StringBuilder) container).append(", ");
//GAP         }
//GAP         ((StringBuilder) container).append(entryIndex);
//GAP     }

//GAP     @Override
//GAP     public final com.google.android.exoplayer2.mediacodec.c_2 class_(
//GAP             com.google.android.exoplayer2.mediacodec.j_2 configuration) throws IOException {
//GAP         MediaCodec mediaCodec = null;
//GAP         String codecName = configuration.do_.do_;
//GAP         com.google.android.exoplayer2.mediacodec.c_2 codec = null;
//GAP         try {
//GAP             com.bumptech.glide.AppUtils.beginTraceSection("createCodec:" + codecName);
//GAP             mediaCodec = MediaCodec.createByCodecName(codecName);
//GAP             codec = new com.google.android.exoplayer2.mediacodec.c_2(mediaCodec, (HandlerThread) ((o) container).get(),
//GAP                     (HandlerThread) ((o) source).get(), strict);
//GAP             // This runs only if codec creation and wrapping both succeeded.
//GAP             com.bumptech.glide.AppUtils.endTraceSection();
//GAP             com.google.android.exoplayer2.mediacodec.c_2.super_(codec, configuration.if_, configuration.new_, configuration.try_);
//GAP             return codec;
//GAP         } catch (Exception e) {
//GAP             // On any failure the wrapper is released if it exists, otherwise the raw MediaCodec.
//GAP             // The exception is then rethrown.
//GAP             if (codec == null) {
//GAP                 if (mediaCodec != null) {
//GAP                     mediaCodec.release();
//GAP                 }
//GAP             } else {
//GAP                 codec.release();
//GAP             }
//GAP             throw e;
//GAP         }
//GAP     }

//GAP     public final void setReceiverRegistered(boolean registered) {
//GAP         // This unregisters only while strict is true and then clears it, so a second call does
//GAP         // nothing.
//GAP         if (strict) {
//GAP             ((Context) container).unregisterReceiver((
//GAP                     com.google.android.exoplayer2.a_2) source);
//GAP             strict = false;
//GAP         }
//GAP     }

//GAP     @Override
//GAP     public final String toString() {
//GAP         switch (kind) {
//GAP             // Only kind 2 reports its state. Example: "...{numRequests=3, isPaused=false}", where
//GAP             // isPaused is strict.
//GAP             case 2:
//GAP                 StringBuilder stringBuilder = new StringBuilder();
//GAP                 stringBuilder.append(super.toString()).append("{numRequests=")
//GAP                         .append(((Set<c_2>) container).size()).append(", isPaused=")
//GAP                         .append(strict);
//GAP                 stringBuilder.append("}");
//GAP                 return stringBuilder.toString();
//GAP             default:
//GAP                 return super.toString();
//GAP         }
//GAP     }

//GAP     /**
//GAP      * Handling a deep link: if it cannot be opened directly, it is opened in an external browser.
//GAP      * The result is reported to the stored callback.
//GAP      */
//GAP     public final void handleDeepLink(String deepLink) {
//GAP         // The callback gets goto_() when either path opens the link. It gets throw_() with the
//GAP         // link only when the browser intent fails.
//GAP         if (p_2.v((Context) source, deepLink)) {
//GAP             POBLog.debug("POBUrlHandler", "Deep link success");
//GAP             ((m_2) container).goto_();
//GAP         } else {
//GAP             // Makes sure the SDK instance is created
//GAP             com.pubmatic.sdk.common.c_2.else_();
//GAP             Context context = (Context) source;
//GAP             try {
//GAP                 Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(deepLink));
//GAP                 // Starting an activity from a non-Activity context requires
//GAP                 // FLAG_ACTIVITY_NEW_TASK.
//GAP                 intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
//GAP                 startActivitySafely(context, intent);
//GAP             } catch (Exception e) {
//GAP                 POBLog.error("POBUtils", "Open external browser %s", "Not able to parse url");
//GAP                 POBLog.warn("POBUrlHandler", "Unable to open url in external browser %s",
//GAP                         deepLink);
//GAP                 ((m_2) container).throw_(deepLink);
//GAP                 return;
//GAP             }
//GAP             ((m_2) container).goto_();
//GAP         }
//GAP     }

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

//GAP     public AdvertiserHub(Context context, Handler eventHandler, c0 eventListener) {
//GAP         kind = 3;
//GAP         // The application context is kept, not the caller's context. unregisterReceiver later runs
//GAP         // on this same context.
//GAP         container = context.getApplicationContext();
//GAP         source = new com.google.android.exoplayer2.a_2(this, eventHandler, eventListener);
//GAP     }

//GAP     public AdvertiserHub(com.google.firebase.crashlytics.internal.metadata.k_2 eventsJSONExporter, StringBuilder builder) {
//GAP         kind = 5;
//GAP         source = eventsJSONExporter;
//GAP         container = builder;
//GAP         strict = true;
//GAP     }

//GAP     public AdvertiserHub(int adsApi, boolean constantFpsRateAdaptationE) {
//GAP         // The index 0 supplier goes into container and index 1 into source. class_ passes them to
//GAP         // the codec in that order.
//GAP         this(
//GAP                 new com.google.android.exoplayer2.mediacodec.b(adsApi, 0),
//GAP                 new com.google.android.exoplayer2.mediacodec.b(adsApi, 1),
//GAP                 constantFpsRateAdaptationE, 4);
//GAP     }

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

//GAP     public AdvertiserHub(int diff) {
//GAP         kind = diff;
//GAP         // Cases match by value, not by order. Kind 8 leaves container null, kind 9 builds the
//GAP         // logger cache, and every other value builds the request set and pending list.
//GAP         switch (kind) {
//GAP             case 8:
//GAP                 strict = false;
//GAP                 source = org.everit.json.schema.event.b.do_;
//GAP                 break;
//GAP             default:
//GAP                 // The weak-keyed set does not keep requests reachable on its own.
//GAP                 container = Collections.newSetFromMap(new WeakHashMap<c_2, Boolean>());
//GAP                 source = new ArrayList<c_2>();
//GAP                 break;
//GAP             case 9:
//GAP                 strict = false;
//GAP                 container = new HashMap<String, org.slf4j.helpers.a_2>();
//GAP                 source = new LinkedBlockingQueue<>();
//GAP                 break;
//GAP         }
//GAP     }

    public static void startActivitySafely(Context context, Intent intent) {
        // The log line is written even when intent is null.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
