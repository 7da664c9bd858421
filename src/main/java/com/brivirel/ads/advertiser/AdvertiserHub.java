package com.brivirel.ads.advertiser;

import android.content.Context;
import android.content.Intent;
import android.media.MediaCodec;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;

import com.bumptech.glide.request.c_2;
import com.bumptech.glide.util.n_2;
import com.google.android.exoplayer2.c0;
import com.google.android.exoplayer2.mediacodec.k_2;
import com.google.android.exoplayer2.upstream.p_2;
import com.google.common.base.o;
import com.google.firebase.crashlytics.internal.metadata.i_2;
import com.google.firebase.crashlytics.internal.metadata.j_2;
import com.pubmatic.sdk.common.log.POBLog;
import com.pubmatic.sdk.common.utility.m_2;
import com.pubmatic.sdk.webrendering.mraid.e_2;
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

import org.slf4j.ILoggerFactory;

/**
 * Shared implementation of several callbacks; {@link #kind} selects the role of an instance.
 */
public final class AdvertiserHub implements k_2, j_2, com.pubmatic.sdk.common.viewability.a_2, ILoggerFactory {
    /**
     * The role defaults to 6, which the Context/m_2 constructor keeps. Every other constructor
     * sets its own value.
     */
    public int kind = 6;

    /**
     * The types held in source and container depend on the role. Each method casts them to its own
     * role's types, so calling a method meant for another role throws ClassCastException.
     */
    public final Object source;
    public Object container;
    public boolean strict = false;

    public AdvertiserHub(Context context, m_2 callback) {
        source = context;
        container = callback;
    }

    public AdvertiserHub(e_2 mraidPresenter, String html) {
        kind = 7;
        source = mraidPresenter;
        container = html;
        strict = false;
    }

    /**
     * Returns the logger cached for the name, creating it on first use.
     */
    @Override
    public final synchronized org.slf4j.a_2 getLogger(String name) {
        // This expects the kind 9 layout: a HashMap in container and a LinkedBlockingQueue in
        // source. Synchronization keeps the unsynchronized HashMap consistent, and the same name
        // always returns the same logger.
        org.slf4j.helpers.a_2 logger = ((Map<String, org.slf4j.helpers.a_2>) container).get(name);
        if (logger == null) {
            logger = new org.slf4j.helpers.a_2(name, (LinkedBlockingQueue) source,
                    strict);
            ((Map<String, org.slf4j.helpers.a_2>) container).put(name, logger);
        }
        return logger;
    }

    /**
     * Wraps the given script in a script tag, puts it in front of the stored content and passes the result on.
     */
    @Override
    public final void do_(String js) {
        // Example: js "a()" with stored content "<p>x</p>" gives "<script>a()</script><p>x</p>".
        StringBuilder stringBuilder = new StringBuilder("<script>").append(js).append("</script>");
        stringBuilder.append((String) container);
        String html = stringBuilder.toString();
        ((e_2) source).private_.do_(html, ((e_2) source).protected_,
                strict);
    }

    public final void retryPending() {
        List<c_2> requests = n_2.new_((Set<c_2>) container);
        for (c_2 request : requests) {
            // Requests for which try_() or if_() is true are left alone. The rest are cleared,
            // then goto_() runs when strict is false, or they are kept in the pending list when
            // strict is true.
            if (!request.try_() && !request.if_()) {
                request.clear();
                if (!strict) {
                    request.goto_();
                } else {
                    ((List<c_2>) source).add(request);
                }
            }
        }
    }

    public final boolean removeRequest(c_2 request) {
        if (request == null) {
            // A null request counts as removed.
            return true;
        }
        // The request is cleared only if one of the two collections held it.
        boolean isRemoved = ((Set<c_2>) container).remove(request);
        // The list removal is placed first in the || so it always runs, even when the set already
        // held the request.
        isRemoved = ((List<c_2>) source).remove(request) || isRemoved;
        if (isRemoved) {
            request.clear();
        }
        return isRemoved;
    }

    public final void cancelAll() {
        // Clears strict first. Then each request that is neither try_() nor running gets goto_(),
        // and the pending list is emptied.
        strict = false;
        List<c_2> requests = n_2.new_((Set<c_2>) container);
        for (c_2 request : requests) {
            if (!request.try_() && !request.isRunning()) {
                request.goto_();
            }
        }
        ((List<c_2>) source).clear();
    }

    @Override
    public final void if_(i_2 entry, int entryIndex) {
        // strict marks the first entry, which gets no separator. Example: indices 0, 2, 5 give "0,
        // 2, 5". The kind 5 constructor starts strict at true.
        if (strict) {
            strict = false;
        } else {
            ((StringBuilder) container).append(", ");
        }
        ((StringBuilder) container).append(entryIndex);
    }

    @Override
    public final com.google.android.exoplayer2.mediacodec.c_2 class_(
            com.google.android.exoplayer2.mediacodec.j_2 configuration) throws IOException {
        MediaCodec mediaCodec = null;
        String codecName = configuration.do_.do_;
        com.google.android.exoplayer2.mediacodec.c_2 codec = null;
        try {
            com.bumptech.glide.AppUtils.beginTraceSection("createCodec:" + codecName);
            mediaCodec = MediaCodec.createByCodecName(codecName);
            codec = new com.google.android.exoplayer2.mediacodec.c_2(mediaCodec, (HandlerThread) ((o) container).get(),
                    (HandlerThread) ((o) source).get(), strict);
            // This runs only if codec creation and wrapping both succeeded.
            com.bumptech.glide.AppUtils.endTraceSection();
            com.google.android.exoplayer2.mediacodec.c_2.super_(codec, configuration.if_, configuration.new_, configuration.try_);
            return codec;
        } catch (Exception e) {
            // On any failure the wrapper is released if it exists, otherwise the raw MediaCodec.
            // The exception is then rethrown.
            if (codec == null) {
                if (mediaCodec != null) {
                    mediaCodec.release();
                }
            } else {
                codec.release();
            }
            throw e;
        }
    }

    public final void setReceiverRegistered(boolean registered) {
        // This unregisters only while strict is true and then clears it, so a second call does
        // nothing.
        if (strict) {
            ((Context) container).unregisterReceiver((
                    com.google.android.exoplayer2.a_2) source);
            strict = false;
        }
    }

    @Override
    public final String toString() {
        switch (kind) {
            // Only kind 2 reports its state. Example: "...{numRequests=3, isPaused=false}", where
            // isPaused is strict.
            case 2:
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(super.toString()).append("{numRequests=")
                        .append(((Set<c_2>) container).size()).append(", isPaused=")
                        .append(strict);
                stringBuilder.append("}");
                return stringBuilder.toString();
            default:
                return super.toString();
        }
    }

    /**
     * Handling a deep link: if it cannot be opened directly, it is opened in an external browser.
     * The result is reported to the stored callback.
     */
    public final void handleDeepLink(String deepLink) {
        // The callback gets goto_() when either path opens the link. It gets throw_() with the
        // link only when the browser intent fails.
        if (p_2.v((Context) source, deepLink)) {
            POBLog.debug("POBUrlHandler", "Deep link success");
            ((m_2) container).goto_();
        } else {
            // Makes sure the SDK instance is created
            com.pubmatic.sdk.common.c_2.else_();
            Context context = (Context) source;
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(deepLink));
                // Starting an activity from a non-Activity context requires
                // FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivitySafely(context, intent);
            } catch (Exception e) {
                POBLog.error("POBUtils", "Open external browser %s", "Not able to parse url");
                POBLog.warn("POBUrlHandler", "Unable to open url in external browser %s",
                        deepLink);
                ((m_2) container).throw_(deepLink);
                return;
            }
            ((m_2) container).goto_();
        }
    }

    public AdvertiserHub(com.brivirel.am4.action.ActionController actionController,
                         boolean z2,
                         LinkedBlockingDeque deque) {
        kind = 1;
        container = actionController;
        strict = z2;
        source = deque;
    }

    public AdvertiserHub() {
        // Kind 1 with no controller, strict set to true and an empty deque.
        this(null, true, new LinkedBlockingDeque());
    }

    public AdvertiserHub(Context context, Handler eventHandler, c0 eventListener) {
        kind = 3;
        // The application context is kept, not the caller's context. unregisterReceiver later runs
        // on this same context.
        container = context.getApplicationContext();
        source = new com.google.android.exoplayer2.a_2(this, eventHandler, eventListener);
    }

    public AdvertiserHub(com.google.firebase.crashlytics.internal.metadata.k_2 eventsJSONExporter, StringBuilder builder) {
        kind = 5;
        source = eventsJSONExporter;
        container = builder;
        strict = true;
    }

    public AdvertiserHub(int adsApi, boolean constantFpsRateAdaptationE) {
        // The index 0 supplier goes into container and index 1 into source. class_ passes them to
        // the codec in that order.
        this(
                new com.google.android.exoplayer2.mediacodec.b(adsApi, 0),
                new com.google.android.exoplayer2.mediacodec.b(adsApi, 1),
                constantFpsRateAdaptationE, 4);
    }

    /**
     * The first argument becomes container and the second becomes source, whatever the parameter
     * names say.
     */
    public AdvertiserHub(Object container1, Object forceSyncMode,
                         boolean recordCommandsInDefaultPhase, int diff) {
        kind = diff;
        container = container1;
        source = forceSyncMode;
        strict = recordCommandsInDefaultPhase;
    }

    public AdvertiserHub(int diff) {
        kind = diff;
        // Cases match by value, not by order. Kind 8 leaves container null, kind 9 builds the
        // logger cache, and every other value builds the request set and pending list.
        switch (kind) {
            case 8:
                strict = false;
                source = org.everit.json.schema.event.b.do_;
                break;
            default:
                // The weak-keyed set does not keep requests reachable on its own.
                container = Collections.newSetFromMap(new WeakHashMap<c_2, Boolean>());
                source = new ArrayList<c_2>();
                break;
            case 9:
                strict = false;
                container = new HashMap<String, org.slf4j.helpers.a_2>();
                source = new LinkedBlockingQueue<>();
                break;
        }
    }

    public static void startActivitySafely(Context context, Intent intent) {
        // The log line is written even when intent is null.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
