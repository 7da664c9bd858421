/*
 * Wraps one target object per instance and implements many unrelated interfaces, so a single class
 * can act as a Glide encoder, transcoder and pool factory, a javax.inject provider, an ad SDK
 * callback, a protobuf field writer, a Matroska element handler and several other helpers. Each
 * instance pairs a kind code in do_ with a target in final_. Most methods cast final_ to the type
 * they need, so a method works only on an instance built around that type; otherwise a
 * ClassCastException follows. Only get() and toString() branch on do_ itself. The protobuf writer
 * methods all forward to one output stream that the constructor links back to this object. The
 * four Matroska methods throw_, while_, final_ and if_ fill in the extractor's current track and
 * block state in the order elements arrive.
 */
package com.google.mlkit.common.sdkinternal;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.android.billingclient.api.p0;
import com.bumptech.glide.load.engine.j0;
import com.facebook.ads.AdView;
import com.facebook.ads.internal.api.AdViewParentApi;
import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.extractor.q_2;
import com.google.android.exoplayer2.extractor.x;
import com.google.android.exoplayer2.upstream.AssetDataSource$AssetDataSourceException;
import com.google.android.exoplayer2.upstream.ContentDataSource$ContentDataSourceException;
import com.google.android.exoplayer2.upstream.FileDataSource$FileDataSourceException;
import com.google.android.exoplayer2.upstream.HttpDataSource$HttpDataSourceException;
import com.google.android.exoplayer2.upstream.RawResourceDataSource$RawResourceDataSourceException;
import com.google.android.exoplayer2.upstream.UdpDataSource$UdpDataSourceException;
import com.google.android.exoplayer2.util.s;
import com.google.android.exoplayer2.video.ColorInfo;
import com.google.android.gms.internal.mlkit_vision_barcode.zzjd;
import com.google.android.gms.internal.mlkit_vision_barcode.zzje;
import com.google.android.gms.internal.mlkit_vision_barcode.zzjg;
import com.google.android.gms.internal.mlkit_vision_barcode.zzjv;
import com.google.android.gms.internal.mlkit_vision_barcode.zzlp;
import com.google.android.gms.internal.mlkit_vision_barcode.zzlu;
import com.google.android.gms.tasks.Task;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.crypto.tink.internal.t;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.e0;
import com.google.crypto.tink.shaded.protobuf.g1;
import com.google.firebase.perf.metrics.Counter;
import com.google.firebase.perf.metrics.Trace;
import com.google.firebase.perf.session.PerfSession;
import com.google.firebase.perf.v1.TraceMetric;
import com.google.firebase.perf.v1.l0;
import com.pubmatic.sdk.common.POBDataType$POBAdState;
import com.pubmatic.sdk.common.log.POBLog;
import com.unity3d.scar.adapter.common.scarads.IScarLoadListener;
import com.unity3d.scar.adapter.common.scarads.ScarAdMetadata;
import com.unity3d.scar.adapter.v2000.ScarAdapter;
import com.unity3d.scar.adapter.v2000.scarads.ScarInterstitialAd;

import java.io.EOFException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public final class b implements com.bumptech.glide.util.pool.c, com.bumptech.glide.load.a_2, com.bumptech.glide.load.resource.transcode.a_2, AdViewParentApi, com.google.android.datatransport.runtime.dagger.internal.b, com.google.android.material.floatingactionbutton.i_2, javax.inject.a_2, zzlp, com.pubmatic.sdk.common.base.d, com.pubmatic.sdk.common.utility.k_2, com.pubmatic.sdk.common.utility.m_2, IScarLoadListener, org.chromium.net.c {
    /**
     * Kind code set by the constructors. get() treats 7 specially and toString() formats only kind
     * 22; every other method ignores it.
     */
    public int do_;
    /**
     * Target of every method. Its runtime type decides which interface methods on this instance
     * can run without a ClassCastException.
     */
    public final Object final_;

    /**
     * Kind-only constructor that creates its own target: kind 2 gets an empty HashMap, kind 12 an
     * empty Bundle, and every other kind the value t.extends_ returns for the four fixed key
     * strings.
     */
    public b(int kind) {
        this.do_ = kind;
        if (kind != 2) {
            if (kind != 12) {
                this.final_ = t.extends_(new String[]{"asid", "lat", "tca", "tcs"});
                return;
            }
            this.final_ = new Bundle();
            return;
        }
        this.final_ = new HashMap<>();
    }

    /**
     * Reads the button's q field directly; getWidth adds the same value back in.
     */
    @Override
    public int catch_() {
        return ((ExtendedFloatingActionButton) this.final_).q;
    }

    /**
     * Runs the renderer's if_() only while its implements_ flag is false; once that flag is set, a
     * repeated call does nothing.
     */
    @Override
    public void new_() {
        com.pubmatic.sdk.video.renderer.b renderer = (com.pubmatic.sdk.video.renderer.b) this.final_;
        if (!renderer.implements_) {
            renderer.if_();
        }
    }

    /**
     * The p0 context carries the adapter in volatile_, the load metadata in strictfp_ and the
     * interstitial in final_. On load the interstitial is stored in the adapter's if_ map under
     * the placement id, so later lookups by that id find it.
     */
    @Override
    public void onAdLoaded() {
        p0 loadContext = (p0) this.final_;
        ((ScarAdapter) loadContext.volatile_).if_.put(((ScarAdMetadata) loadContext.strictfp_).getPlacementId(), (ScarInterstitialAd) loadContext.final_);
    }

    /**
     * Passes the configuration to the wrapped AdView through its static access$001 entry point
     * rather than through an instance call.
     */
    @Override
    public void onConfigurationChanged(Configuration configuration) {
        AdView.access$001((AdView) this.final_, configuration);
    }

    /**
     * On timeout, hands the player a new e_2 callback built from this instance with code 19; e_2
     * decides what then runs.
     */
    @Override
    public void onTimeout() {
        ((com.pubmatic.sdk.video.player.e_2) this.final_).if_(new at.favre.lib.hood.view.e_2(this, 19));
    }

    /**
     * Only logs the failed url as a warning under the POBVideoRenderer tag; nothing is retried or
     * reported further.
     */
    @Override
    public void else_(String url) {
        POBLog.warn("POBVideoRenderer", androidx.compose.foundation.text.a_2.abstract_("Unable to open icon click url :", url));
    }

    /**
     * Reads the button's r field, the second extra that getWidth adds.
     */
    @Override
    public int for_() {
        return ((ExtendedFloatingActionButton) this.final_).r;
    }

    @Override
    public int getHeight() {
        return ((ExtendedFloatingActionButton) this.final_).getMeasuredHeight();
    }

    /**
     * Both dimensions are -2, the ViewGroup.LayoutParams value WRAP_CONTENT, so the size comes
     * from the button's own measurement.
     */
    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        return new ViewGroup.LayoutParams(-2, -2);
    }

    /**
     * The measured width loses the collapsed padding on both sides and gains q and r. For example,
     * measured 200, padding 16, q 10 and r 12 give 200 - 32 + 22 = 190.
     */
    @Override
    public int getWidth() {
        return ((ExtendedFloatingActionButton) this.final_).getMeasuredWidth() - (((ExtendedFloatingActionButton) this.final_).getCollapsedPadding() * 2) + ((ExtendedFloatingActionButton) this.final_).q + ((ExtendedFloatingActionButton) this.final_).r;
    }

    /**
     * Kind 7 reads a Context from the wrapped provider and returns its package name, turning a
     * null name into a NullPointerException with the fixed message. Every other kind returns the
     * app held in the injection module's do_ field after passing it to t.case_.
     */
    @Override
    public Object get() {
        int kind = this.do_;
        Object target = this.final_;
        switch (kind) {
            case 7:
                String packageName = ((Context) ((javax.inject.a_2) target).get()).getPackageName();
                if (packageName != null) {
                    return packageName;
                }
                throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
            default:
                com.google.firebase.g_2 app = ((com.google.firebase.perf.injection.modules.a_2) target).do_;
                t.case_(app);
                return app;
        }
    }

    /**
     * Converts the wrapped Trace into a TraceMetric on one builder. It adds, in this order: the
     * name, the start value, the duration, one entry per counter, the nested subtrace metrics, the
     * attributes and the non-null perf sessions.
     */
    public TraceMetric goto_() {
        l0 builder = TraceMetric.newBuilder();
        builder.catch_(((Trace) this.final_).volatile_);
        builder.this_(((Trace) this.final_).a.do_);
        Trace trace = (Trace) this.final_;
        // The duration comes from the trace's a field measured against its b field through a.if_.
        builder.break_(trace.a.if_(trace.b));
        // Each counter contributes its name and the value read from its final_ holder at this
        // moment, so later increments do not show in the built metric.
        for (Counter counter : (Collection<Counter>) ((Trace) this.final_).interface_.values()) {
            String counterName = counter.do_;
            builder.else_(counter.final_.get(), counterName);
        }
        ArrayList subtraces = ((Trace) this.final_).implements_;
        if (!subtraces.isEmpty()) {
            for (Trace subtrace : (ArrayList<Trace>) subtraces) {
                // Each subtrace is wrapped in a kind 15 instance and converted the same way, so
                // the nesting in the metric follows the trace tree.
                builder.new_(new b(subtrace, 15).goto_());
            }
        }
        builder.case_(((Trace) this.final_).getAttributes());
        Trace sessionTrace = (Trace) this.final_;
        List sessions;
        // The copy is made while holding the session list's own lock, so other threads cannot
        // change the list mid-iteration. Null entries are dropped and the result is read-only.
        synchronized (sessionTrace.transient_) {
            ArrayList activeSessions = new ArrayList<>();
            for (PerfSession session : (List<PerfSession>) sessionTrace.transient_) {
                if (session != null) {
                    activeSessions.add(session);
                }
            }
            sessions = Collections.unmodifiableList(activeSessions);
        }
        com.google.firebase.perf.v1.PerfSession[] sessionProtos = PerfSession.if_(sessions);
        // Sessions are added only when the conversion yields an array; a null result leaves the
        // metric without sessions.
        if (sessionProtos != null) {
            builder.do_((List) Arrays.asList(sessionProtos));
        }
        return (TraceMetric) builder.build();
    }

    /**
     * Builds a logging event whose type depends on a_2.for_() and whose options section wraps the
     * barcode options held in final_.
     */
    @Override
    public zzlu zza() {
        zzje barcodeOptions = (zzje) this.final_;
        zzjg eventBuilder = new zzjg();
        eventBuilder.zze(com.google.mlkit.vision.barcode.internal.a_2.for_() ? zzjd.TYPE_THICK : zzjd.TYPE_THIN);
        zzjv optionsBuilder = new zzjv();
        optionsBuilder.zzb(barcodeOptions);
        eventBuilder.zzh(optionsBuilder.zzc());
        return zzlu.zzd(eventBuilder);
    }

    /**
     * Kind 17 wraps a partner configuration; no method here branches on that kind.
     */
    public b(com.pubmatic.sdk.openwrap.core.g_2 partnerConfig) {
        this(partnerConfig, 17);
    }

    /**
     * Kind 18 wraps the rewarded ad that the callbacks this_ and class_ update.
     */
    public b(com.pubmatic.sdk.rewardedad.d rewardedAd) {
        this(rewardedAd, 18);
    }

    /**
     * General constructor. Nothing ties the kind to the target's type, so a mismatched pair fails
     * only later, at the first cast.
     */
    public b(Object target, int kind) {
        this.do_ = kind;
        this.final_ = target;
    }

    /**
     * Kind 5 wraps Resources, which try_ hands to each bitmap resource it creates.
     */
    public b(Resources resources) {
        this.do_ = 5;
        this.final_ = resources;
    }

    /**
     * Kind 11 protobuf writer. A null output throws at once. output.if_ is pointed back at this
     * instance, so nested group and message serialization through schema.do_ writes through these
     * same methods.
     */
    public b(com.google.crypto.tink.shaded.protobuf.n_2 output) {
        this.do_ = 11;
        Charset charset = e0.do_;
        if (output != null) {
            this.final_ = output;
            output.if_ = this;
            return;
        }
        throw new NullPointerException("output");
    }

    /**
     * Kind 8 wraps the Matroska extractor that throw_, while_, final_ and if_ update.
     */
    public b(com.google.android.exoplayer2.extractor.mkv.e_2 extractor) {
        this(extractor, 8);
    }

    /**
     * Each call makes a new pooled object around its own SHA-256 MessageDigest. An unavailable
     * algorithm surfaces as an unchecked RuntimeException.
     */
    @Override
    public Object create() {
        try {
            return new com.bumptech.glide.load.engine.cache.i_2(MessageDigest.getInstance("SHA-256"));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * A null resource passes through as null; otherwise it is wrapped together with the stored
     * Resources.
     */
    @Override
    public j0 try_(j0 resource, com.bumptech.glide.load.k_2 options) {
        return resource == null ? null : new com.bumptech.glide.load.resource.bitmap.d((Resources) this.final_, resource);
    }

    /**
     * Writes a tag with wire type 0 (varint), then the value through J. return_ below does exactly
     * the same.
     */
    public void extends_(int fieldNumber, int value) {
        com.google.crypto.tink.shaded.protobuf.n_2 output = (com.google.crypto.tink.shaded.protobuf.n_2) this.final_;
        output.L(fieldNumber, 0);
        output.J(value);
    }

    public void return_(int fieldNumber, int value) {
        com.google.crypto.tink.shaded.protobuf.n_2 output = (com.google.crypto.tink.shaded.protobuf.n_2) this.final_;
        output.L(fieldNumber, 0);
        output.J(value);
    }

    /**
     * F receives the field number together with the value and writes without a separate L call,
     * unlike the varint writers. static_ is identical.
     */
    public void private_(int fieldNumber, int value) {
        ((com.google.crypto.tink.shaded.protobuf.n_2) this.final_).F(fieldNumber, value);
    }

    public void static_(int fieldNumber, int value) {
        ((com.google.crypto.tink.shaded.protobuf.n_2) this.final_).F(fieldNumber, value);
    }

    /**
     * ZigZag maps small magnitudes to small unsigned values before M writes them: 0 -> 0, -1 -> 1,
     * 1 -> 2, -2 -> 3. This works because (value >> 31) is all ones for negatives and flips every
     * bit of the shifted value.
     */
    public void continue_(int fieldNumber, int value) {
        com.google.crypto.tink.shaded.protobuf.n_2 output = (com.google.crypto.tink.shaded.protobuf.n_2) this.final_;
        output.L(fieldNumber, 0);
        // ZigZag encoding of a signed 32-bit value
        output.M((value >> 31) ^ (value << 1));
    }

    /**
     * N takes the field number with the 64-bit value; interface_ is identical.
     */
    public void finally_(int fieldNumber, long value) {
        ((com.google.crypto.tink.shaded.protobuf.n_2) this.final_).N(fieldNumber, value);
    }

    public void interface_(int fieldNumber, long value) {
        ((com.google.crypto.tink.shaded.protobuf.n_2) this.final_).N(fieldNumber, value);
    }

    /**
     * H takes the field number and the 64-bit value together. switch_ is identical, and public_
     * reuses H for double bits.
     */
    public void abstract_(int fieldNumber, long value) {
        ((com.google.crypto.tink.shaded.protobuf.n_2) this.final_).H(fieldNumber, value);
    }

    public void switch_(int fieldNumber, long value) {
        ((com.google.crypto.tink.shaded.protobuf.n_2) this.final_).H(fieldNumber, value);
    }

    /**
     * 64-bit ZigZag fed to N: -3 becomes (-1) ^ (-6) = 5 and 3 becomes 6, so small negative values
     * stay small numbers.
     */
    public void strictfp_(int fieldNumber, long value) {
        // ZigZag encoding of a signed 64-bit value
        ((com.google.crypto.tink.shaded.protobuf.n_2) this.final_).N(fieldNumber, (value >> 63) ^ (value << 1));
    }

    /**
     * The getClass() call fails fast with a NullPointerException on a missing stream. Raw bits are
     * used, so NaN payloads reach F unchanged.
     */
    public void throws_(int fieldNumber, float value) {
        com.google.crypto.tink.shaded.protobuf.n_2 output = (com.google.crypto.tink.shaded.protobuf.n_2) this.final_;
        output.getClass();
        output.F(fieldNumber, Float.floatToRawIntBits(value));
    }

    /**
     * Same pattern as throws_, with the 64-bit raw bits of the double sent through H.
     */
    public void public_(int fieldNumber, double value) {
        com.google.crypto.tink.shaded.protobuf.n_2 output = (com.google.crypto.tink.shaded.protobuf.n_2) this.final_;
        output.getClass();
        output.H(fieldNumber, Double.doubleToRawLongBits(value));
    }

    /**
     * A boolean goes out as a varint tag followed by a single byte, 1 for true and 0 for false.
     */
    public void import_(int fieldNumber, boolean value) {
        com.google.crypto.tink.shaded.protobuf.n_2 output = (com.google.crypto.tink.shaded.protobuf.n_2) this.final_;
        output.L(fieldNumber, 0);
        output.C((byte) (value ? 1 : 0));
    }

    /**
     * Wire type 2 marks a length-delimited field; E writes the bytes after the tag.
     */
    public void native_(int fieldNumber, ByteString value) {
        com.google.crypto.tink.shaded.protobuf.n_2 output = (com.google.crypto.tink.shaded.protobuf.n_2) this.final_;
        output.L(fieldNumber, 2);
        output.E(value);
    }

    /**
     * A group is bracketed by a start tag (wire type 3) and an end tag (wire type 4) with the same
     * field number. The fields between are written by the schema through output.if_, which the
     * constructor linked to this writer. Reordering these steps would leave the group unreadable.
     */
    public void default_(int fieldNumber, g1 schema, Object message) {
        com.google.crypto.tink.shaded.protobuf.n_2 output = (com.google.crypto.tink.shaded.protobuf.n_2) this.final_;
        com.google.crypto.tink.shaded.protobuf.b group = (com.google.crypto.tink.shaded.protobuf.b) message;
        output.L(fieldNumber, 3);
        schema.do_(group, output.if_);
        output.L(fieldNumber, 4);
    }

    /**
     * An embedded message needs its size before its bytes. The tag uses wire type 2, M writes the
     * size nested.do_ computes for this schema, and then the schema writes the fields through the
     * linked writer.
     */
    public void package__2(int fieldNumber, g1 schema, Object message) {
        com.google.crypto.tink.shaded.protobuf.n_2 output = (com.google.crypto.tink.shaded.protobuf.n_2) this.final_;
        com.google.crypto.tink.shaded.protobuf.b nested = (com.google.crypto.tink.shaded.protobuf.b) message;
        output.L(fieldNumber, 2);
        output.M(nested.do_(schema));
        schema.do_(nested, output.if_);
    }

    /**
     * Writes the value through M, the unsigned path also used for lengths and ZigZag values,
     * rather than through J.
     */
    public void volatile_(int fieldNumber, int value) {
        com.google.crypto.tink.shaded.protobuf.n_2 output = (com.google.crypto.tink.shaded.protobuf.n_2) this.final_;
        output.L(fieldNumber, 0);
        output.M(value);
    }

    /**
     * Records an uncaught throwable on the controller's worker. The time is taken first. A j_2
     * task carrying that time, the thread, the throwable and the settings is chained after the
     * worker's previous task. x.do_ is then invoked on the new task, and any exception it throws
     * is ignored.
     */
    public void super_(com.google.firebase.crashlytics.internal.settings.c settingsProvider, Thread thread, Throwable throwable) {
        com.google.firebase.crashlytics.internal.common.k_2 controller = (com.google.firebase.crashlytics.internal.common.k_2) this.final_;
        // Holding the controller's monitor serializes concurrent reports coming from different
        // threads.
        synchronized (controller) {
            Objects.toString(throwable);
            thread.getName();
            long currentTimeMillis = System.currentTimeMillis();
            com.google.firebase.crashlytics.internal.concurrency.b worker = controller.try_.do_;
            com.google.firebase.crashlytics.internal.common.j_2 crashTask = new com.google.firebase.crashlytics.internal.common.j_2(controller, currentTimeMillis, throwable, thread, settingsProvider);
            Task task;
            // Replacing strictfp_ with the continuation keeps tasks in submission order. The lock
            // stops two callers from chaining onto the same predecessor.
            synchronized (worker.final_) {
                task = worker.strictfp_ = worker.strictfp_.continueWithTask(worker.do_, new com.brivirel.scanner.legal.b(crashTask, 12));
            }
            try {
                com.google.firebase.crashlytics.internal.common.x.do_(task);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Bid failure path. It logs the error, records the bidder's identifier and runs d.try_ on the
     * ad. For a present ad event it resets the ad state to DEFAULT, then reports the original
     * error through do_.
     */
    @Override
    public void this_(com.pubmatic.sdk.common.base.c bidder, com.pubmatic.sdk.common.b error) {
        POBLog.debug("POBRewardedAd", "onBidsFailed : errorMessage= %s", error.toString());
        com.pubmatic.sdk.rewardedad.d rewardedAd = (com.pubmatic.sdk.rewardedad.d) this.final_;
        rewardedAd.class_ = bidder.for_();
        com.pubmatic.sdk.rewardedad.d.try_(rewardedAd);
        rewardedAd.getClass();
        com.pubmatic.sdk.rewardedad.a_2 adEvent = rewardedAd.if_;
        if (adEvent instanceof com.pubmatic.sdk.rewardedad.a_2) {
            rewardedAd.getClass();
            rewardedAd.try_ = POBDataType$POBAdState.DEFAULT;
            rewardedAd.do_(error);
        } else if (adEvent != null) {
            adEvent.for_ = null;
            com.android.billingclient.api.e_2 listener = adEvent.if_;
            if (listener != null) {
                adEvent.getClass();
                com.pubmatic.sdk.common.b noAdsError = new com.pubmatic.sdk.common.b(1002, "No Ads available for this request");
                com.pubmatic.sdk.rewardedad.d listenerAd = (com.pubmatic.sdk.rewardedad.d) listener.final_;
                listenerAd.getClass();
                listenerAd.try_ = POBDataType$POBAdState.DEFAULT;
                listenerAd.do_(noAdsError);
            }
        }
    }

    /**
     * Element access on a flatbuffers vector. An index at or past the count new_ yields the static
     * c.new_ value. Otherwise the position is the start if_ plus index times the element width
     * for_; for example, start 100, width 4 and index 3 give 112. j_2.do_ reads from that position
     * with that width.
     */
    public io.objectbox.flatbuffers.c const_(int index) {
        Object vector = this.final_;
        if (index >= ((io.objectbox.flatbuffers.h_2) vector).new_) {
            return io.objectbox.flatbuffers.c.new_;
        }
        int end = ((io.objectbox.flatbuffers.h_2) vector).if_;
        int position = (index * ((io.objectbox.flatbuffers.h_2) vector).for_) + end;
        return new io.objectbox.flatbuffers.c(((io.objectbox.flatbuffers.h_2) vector).do_, io.objectbox.flatbuffers.j_2.do_(((io.objectbox.flatbuffers.h_2) vector).do_, position, ((io.objectbox.flatbuffers.h_2) vector).for_), 1);
    }

    /**
     * Copies the stream into the file through a 64 KiB buffer borrowed from the array pool. It
     * returns true at end of stream and false on any IOException, and leaves the input stream open
     * for the caller.
     */
    @Override
    public boolean case_(Object data, File file, com.bumptech.glide.load.k_2 options) {
        InputStream inputStream = (InputStream) data;
        com.bumptech.glide.load.engine.bitmap_recycle.g_2 arrayPool = (com.bumptech.glide.load.engine.bitmap_recycle.g_2) this.final_;
        byte[] buffer = (byte[]) arrayPool.for_(65536, byte[].class);
        OutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            while (true) {
                int read = inputStream.read(buffer);
                if (read != -1) {
                    outputStream.write(buffer, 0, read);
                } else {
                    // Closing before returning lets a close failure fall into the IOException path
                    // and report false. The second close in the finally block then has no effect
                    // on the already closed stream.
                    outputStream.close();
                    return true;
                }
            }
        } catch (IOException e) {
            return false;
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ignored) {
                }
            }
            // The buffer goes back to the pool on every exit path, so it must not be kept or used
            // after this method returns.
            arrayPool.else_(buffer);
        }
    }

    /**
     * Kind 22 lists the vector's elements as [a, b, c], each element appending itself through its
     * own catch_. The separator is skipped after the last element, and an empty vector prints [].
     */
    @Override
    public String toString() {
        if (this.do_ != 22) {
            return super.toString();
        }
        StringBuilder sb = new StringBuilder();
        sb.append('[');
        int i = 0;
        while (true) {
            io.objectbox.flatbuffers.h_2 vector = (io.objectbox.flatbuffers.h_2) this.final_;
            if (i >= vector.new_) {
                sb.append("]");
                return sb.toString();
            }
            vector.if_(i).catch_(sb);
            if (i != vector.new_ - 1) {
                sb.append(", ");
            }
            i++;
        }
    }

    /**
     * getStatSize returns -1 when the descriptor is not a regular file, such as a pipe or socket.
     * In that case the descriptor is closed before the exception so it is not leaked. Otherwise
     * the returned channel owns it through AutoCloseInputStream.
     */
    @Override
    public FileChannel do_() throws IOException {
        Object descriptor = this.final_;
        if (((ParcelFileDescriptor) descriptor).getStatSize() != -1L) {
            return new ParcelFileDescriptor.AutoCloseInputStream((ParcelFileDescriptor) descriptor).getChannel();
        }
        ((ParcelFileDescriptor) descriptor).close();
        throw new IllegalArgumentException("Not a file: " + (ParcelFileDescriptor) descriptor);
    }

    /**
     * Bid success path, run only while the ad's else_ is set. It stores the bidder id and marks a
     * copy of the result when the result already has a winner. It then either reports a 1002
     * no-ads error, or treats the winning partner bid as chosen, rebuilds the result around it and
     * starts rendering.
     */
    @Override
    public void class_(com.pubmatic.sdk.common.base.c bidder, com.pubmatic.sdk.common.models.a_2 bidsResult) {
        com.pubmatic.sdk.rewardedad.d rewardedAd = (com.pubmatic.sdk.rewardedad.d) this.final_;
        if (rewardedAd.else_ != null) {
            rewardedAd.class_ = bidder.for_();
            // A result that carries a winning bid in new_ is copied through its builder with
            // new_(true) set, and the copy replaces the stored result.
            if (((com.pubmatic.sdk.openwrap.core.c) bidsResult.new_) != null) {
                com.pubmatic.sdk.common.models.a_2 resultBuilder = new com.pubmatic.sdk.common.models.a_2(bidsResult);
                resultBuilder.new_(true);
                rewardedAd.break_ = resultBuilder.if_();
            }
            com.pubmatic.sdk.openwrap.core.c bid = com.pubmatic.sdk.openwrap.core.f.break_(rewardedAd.break_);
            if (bid != null) {
                POBLog.debug("POBRewardedAd", "onBidsFetched : ImpressionId=%s, BidPrice=%s", bid.do_, bid.for_);
            }
            com.pubmatic.sdk.rewardedad.d.try_(rewardedAd);
            rewardedAd.getClass();
            com.pubmatic.sdk.rewardedad.a_2 adEvent = rewardedAd.if_;
            if (adEvent != null) {
                adEvent.for_ = null;
                com.android.billingclient.api.e_2 listener = adEvent.if_;
                if (listener != null) {
                    // Any bid whose new_ is not 1, or a missing bid, ends as an error. The message
                    // uses the first listed OpenWrap error code and text when there is one, and
                    // the fixed no-ads text otherwise.
                    if (bid == null || bid.new_ != 1) {
                        adEvent.getClass();
                        String errorMessage = null;
                        if (bid != null) {
                            List errors = bid.const_;
                            if (errors != null && errors.size() > 0) {
                                com.pubmatic.sdk.openwrap.core.b firstError = (com.pubmatic.sdk.openwrap.core.b) errors.get(0);
                                if (firstError != null) {
                                    errorMessage = "OpenWrap error code " + firstError.for_ + " - " + firstError.if_;
                                }
                            }
                        }
                        if (errorMessage == null) {
                            errorMessage = "No Ads available for this request";
                        }
                        com.pubmatic.sdk.common.b noAdsError = new com.pubmatic.sdk.common.b(1002, errorMessage);
                        com.pubmatic.sdk.rewardedad.d failedAd = (com.pubmatic.sdk.rewardedad.d) listener.final_;
                        failedAd.getClass();
                        failedAd.try_ = POBDataType$POBAdState.DEFAULT;
                        failedAd.do_(noAdsError);
                        return;
                    }
                    // The partner's winning bid is looked up by id in the stored result. When
                    // found, it is moved to the end of each list that holds it, so [A, B, C] with
                    // B winning becomes [A, C, B]. A new result with B as winner then replaces the
                    // old one, and every other field is copied across unchanged.
                    String bidId = bid.if_;
                    com.pubmatic.sdk.common.models.a_2 currentResult = ((com.pubmatic.sdk.rewardedad.d) listener.final_).break_;
                    if (currentResult != null) {
                        com.pubmatic.sdk.openwrap.core.c partnerBid = (com.pubmatic.sdk.openwrap.core.c) currentResult.for_(bidId);
                        if (partnerBid != null) {
                            com.pubmatic.sdk.common.models.a_2 sourceResult = ((com.pubmatic.sdk.rewardedad.d) listener.final_).break_;
                            List allBids = sourceResult.do_;
                            List serverBids = sourceResult.if_;
                            List clientBids = sourceResult.for_;
                            String case_ = sourceResult.case_;
                            String else_ = sourceResult.else_;
                            int goto_ = sourceResult.goto_;
                            boolean this_ = sourceResult.this_;
                            com.pubmatic.sdk.common.base.a_2 try_ = sourceResult.try_;
                            if (allBids.remove(partnerBid)) {
                                allBids.add(partnerBid);
                            }
                            if (serverBids != null && serverBids.remove(partnerBid)) {
                                serverBids.add(partnerBid);
                            }
                            if (clientBids != null && clientBids.remove(partnerBid)) {
                                clientBids.add(partnerBid);
                            }
                            com.pubmatic.sdk.rewardedad.d targetAd = (com.pubmatic.sdk.rewardedad.d) listener.final_;
                            com.pubmatic.sdk.common.models.a_2 updatedResult = new com.pubmatic.sdk.common.models.a_2(1);
                            updatedResult.do_ = allBids;
                            updatedResult.if_ = serverBids;
                            updatedResult.for_ = clientBids;
                            updatedResult.new_ = partnerBid;
                            updatedResult.case_ = case_;
                            updatedResult.else_ = else_;
                            updatedResult.goto_ = goto_;
                            updatedResult.this_ = this_;
                            updatedResult.try_ = try_;
                            targetAd.break_ = updatedResult;
                        } else {
                            POBLog.debug("POBRewardedAd", "bidId is invalid in onOpenWrapPartnerWin(), rendering the client-side winning bid");
                        }
                    }
                    POBLog.debug("POBRewardedAd", "PartnerBidWin");
                    // Rendering runs only when a winning bid can be picked from the current result
                    // and the ad still has its event object.
                    com.pubmatic.sdk.openwrap.core.c winningBid = com.pubmatic.sdk.openwrap.core.f.break_(((com.pubmatic.sdk.rewardedad.d) listener.final_).break_);
                    if (winningBid != null && ((com.pubmatic.sdk.rewardedad.d) listener.final_).if_ != null) {
                        winningBid.throws_ = true;
                        com.google.crypto.tink.mac.c.abstract_(winningBid.case_, true);
                        // A winner with case_ set drops any renderer already held in new_, so one
                        // is built below.
                        if (winningBid.case_ != null) {
                            com.pubmatic.sdk.rewardedad.d resetAd = (com.pubmatic.sdk.rewardedad.d) listener.final_;
                            resetAd.if_.getClass();
                            resetAd.new_ = null;
                        }
                        com.pubmatic.sdk.rewardedad.d partnerAd = (com.pubmatic.sdk.rewardedad.d) listener.final_;
                        // The first choice is a renderer from the partner instantiator named by
                        // the bid's else_. When its skip alert is missing, a default alert is
                        // built from string resources and stored on the instantiator, so later
                        // uses reuse it.
                        if (partnerAd.new_ == null) {
                            com.pubmatic.sdk.openwrap.core.f bidding = partnerAd.do_;
                            if (bidding != null) {
                                com.pubmatic.sdk.openwrap.core.h_2 partnerInstantiator = bidding.goto_(winningBid.else_);
                                if (partnerInstantiator != null) {
                                    com.pubmatic.sdk.rewardedad.d rendererAd = (com.pubmatic.sdk.rewardedad.d) listener.final_;
                                    com.dormevan.spidersense.data.storageManager.internal.d skipAlert = partnerInstantiator.for_;
                                    Context context = partnerInstantiator.if_;
                                    if (skipAlert == null) {
                                        POBLog.info("POBOWPartnerInstantiator", "Invalid value for skip alert. SDK will use default skip alert.");
                                        partnerInstantiator.for_ = new com.dormevan.spidersense.data.storageManager.internal.d(context.getString(com.pubmatic.sdk.openwrap.core.n_2.openwrap_skip_dialog_title), context.getString(com.pubmatic.sdk.openwrap.core.n_2.openwrap_skip_dialog_message), context.getString(com.pubmatic.sdk.openwrap.core.n_2.openwrap_skip_dialog_resume_btn), context.getString(com.pubmatic.sdk.openwrap.core.n_2.openwrap_skip_dialog_close_btn), 16);
                                    }
                                    rendererAd.new_ = new com.pubmatic.sdk.openwrap.core.rewarded.a_2(context, winningBid.for_(), partnerInstantiator.for_);
                                }
                            }
                        }
                        com.pubmatic.sdk.rewardedad.d defaultAd = (com.pubmatic.sdk.rewardedad.d) listener.final_;
                        // Fallback when no partner renderer was made. It uses the ad's own context
                        // and skip alert, with the same kind of default built from the rewarded
                        // ad's string resources, and passes the application context to the
                        // renderer.
                        if (defaultAd.new_ == null) {
                            com.dormevan.spidersense.data.storageManager.internal.d skipAlert = defaultAd.catch_;
                            Context context = defaultAd.case_;
                            if (skipAlert == null) {
                                POBLog.info("POBRewardedAd", "Invalid value for skip alert. SDK will use default skip alert.");
                                defaultAd.catch_ = new com.dormevan.spidersense.data.storageManager.internal.d(context.getString(com.pubmatic.sdk.rewardedad.StringResources.openwrap_skip_dialog_title), context.getString(com.pubmatic.sdk.rewardedad.StringResources.openwrap_skip_dialog_message), context.getString(com.pubmatic.sdk.rewardedad.StringResources.openwrap_skip_dialog_resume_btn), context.getString(com.pubmatic.sdk.rewardedad.StringResources.openwrap_skip_dialog_close_btn), 16);
                            }
                            defaultAd.new_ = new com.pubmatic.sdk.openwrap.core.rewarded.a_2(context.getApplicationContext(), winningBid.for_(), defaultAd.catch_);
                        }
                        // The renderer's listener is set before the descriptor, so a failure can
                        // be reported. A bid without this_ content ends with error 1009 instead of
                        // rendering.
                        com.pubmatic.sdk.rewardedad.d renderAd = (com.pubmatic.sdk.rewardedad.d) listener.final_;
                        com.pubmatic.sdk.common.ui.f adRenderer = renderAd.new_;
                        com.airbnb.lottie.model.animatable.c renderListener = new com.airbnb.lottie.model.animatable.c(renderAd);
                        com.pubmatic.sdk.openwrap.core.rewarded.a_2 rewardedRenderer = (com.pubmatic.sdk.openwrap.core.rewarded.a_2) adRenderer;
                        rewardedRenderer.final_ = renderListener;
                        POBLog.debug("POBRewardedAdRenderer", "Rendering onStart");
                        rewardedRenderer.strictfp_ = winningBid;
                        rewardedRenderer.do_ = com.android.billingclient.ktx.a_2.s(rewardedRenderer.protected_, winningBid, "interstitial", rewardedRenderer.interface_, true);
                        if (winningBid.this_ == null) {
                            com.airbnb.lottie.model.animatable.c failureListener = rewardedRenderer.final_;
                            if (failureListener != null) {
                                failureListener.while_(new com.pubmatic.sdk.common.b(1009, "Rendering failed for descriptor: " + winningBid));
                                return;
                            }
                            return;
                        }
                        // Otherwise the created video renderer is registered with the rewarded
                        // renderer, pointed back at it, and then given the bid to render.
                        rewardedRenderer.do_.goto_(rewardedRenderer);
                        com.pubmatic.sdk.video.renderer.b videoRenderer = rewardedRenderer.do_;
                        videoRenderer.final_ = rewardedRenderer;
                        videoRenderer.else_(winningBid);
                    }
                }
            }
        }
    }

    /**
     * Handles the start of a Matroska element by id. Each listed id resets or creates part of the
     * extractor's state before the element's children arrive; any other id is ignored.
     */
    public void throw_(int id, long contentPosition, long contentSize) throws ParserException {
        com.google.android.exoplayer2.extractor.mkv.e_2 extractor = (com.google.android.exoplayer2.extractor.mkv.e_2) this.final_;
        com.google.mlkit.vision.common.internal.c.case_(extractor.n);
        if (id != 160) {
            if (id != 174) {
                if (id != 187) {
                    if (id != 19899) {
                        if (id != 20533) {
                            if (id != 21968) {
                                if (id != 408125543) {
                                    if (id != 475249515) {
                                        // The first occurrence of id 524531317 does one of two
                                        // things. When new_ is set and extends_ is known, it sets
                                        // default_. Otherwise it passes a q_2 built from public_
                                        // to the output n and sets static_, so later occurrences
                                        // are skipped.
                                        if (id == 524531317 && !extractor.static_) {
                                            if (extractor.new_ && extractor.extends_ != -1) {
                                                extractor.default_ = true;
                                            } else {
                                                extractor.n.catch_(new q_2(extractor.public_));
                                                extractor.static_ = true;
                                            }
                                        }
                                    } else {
                                        // Id 475249515 starts two fresh lists that cases 179 and
                                        // 241 in final_ append to.
                                        extractor.private_ = new com.android.billingclient.api.f(4);
                                        extractor.abstract_ = new com.android.billingclient.api.f(4);
                                    }
                                } else {
                                    // Only one Segment is accepted. The first start records its
                                    // position and size, a repeat at the same position is
                                    // tolerated, and any other position throws. while_ is also the
                                    // base that final_ adds to seek offsets for id 21420.
                                    long segmentPosition = extractor.while_;
                                    if (segmentPosition == -1 || segmentPosition == contentPosition) {
                                        extractor.while_ = contentPosition;
                                        extractor.throw_ = contentSize;
                                        return;
                                    }
                                    throw ParserException.do_("Multiple Segment elements not supported", null);
                                }
                            } else {
                                // Ids 21968 and 20533 check through case_ that a track is open,
                                // then set one of its flags, throws_ or goto_.
                                extractor.case_(id);
                                extractor.return_.throws_ = true;
                            }
                        } else {
                            extractor.case_(id);
                            extractor.return_.goto_ = true;
                        }
                    } else {
                        // Resets the pending seek id and position to -1, so values from an earlier
                        // entry are not reused. if_ fills switch_ for id 21419 and final_ fills
                        // throws_ for id 21420.
                        extractor.switch_ = -1;
                        extractor.throws_ = -1L;
                    }
                } else {
                    // Clears continue_ so that final_ records the next 241 value for this entry.
                    extractor.continue_ = false;
                }
            } else {
                // A new track entry starts with fixed defaults and becomes return_, the track that
                // later string, integer and binary elements fill in. Examples: language "eng", d
                // 8000, package__2 1000, private_ 200, and most other fields -1.
                com.google.android.exoplayer2.extractor.mkv.c track = new com.google.android.exoplayer2.extractor.mkv.c();
                track.const_ = -1;
                track.final_ = -1;
                track.super_ = -1;
                track.throw_ = -1;
                track.while_ = 0;
                track.import_ = -1;
                track.native_ = 0.0f;
                track.public_ = 0.0f;
                track.return_ = 0.0f;
                track.static_ = null;
                track.switch_ = -1;
                track.throws_ = false;
                track.default_ = -1;
                track.extends_ = -1;
                track.finally_ = -1;
                track.package__2 = 1000;
                track.private_ = 200;
                track.abstract_ = -1.0f;
                track.continue_ = -1.0f;
                track.strictfp_ = -1.0f;
                track.volatile_ = -1.0f;
                track.interface_ = -1.0f;
                track.protected_ = -1.0f;
                track.transient_ = -1.0f;
                track.implements_ = -1.0f;
                track.instanceof_ = -1.0f;
                track.synchronized_ = -1.0f;
                track.b = 1;
                track.c = -1;
                track.d = 8000;
                track.e = 0L;
                track.f = 0L;
                track.i = true;
                track.j = "eng";
                extractor.return_ = track;
            }
        } else {
            // Clears flag d, which final_ sets again for id 251.
            extractor.d = false;
        }
    }

    /**
     * String element handler. Ids 134, 21358 and 2274716 store into the current track: 134 holds
     * the codec string that if_ later compares with V_VP9, and 2274716 replaces the "eng" default.
     * Id 17026 checks the document type, and any other id is ignored.
     */
    public void while_(int id, String value) throws ParserException {
        com.google.android.exoplayer2.extractor.mkv.e_2 extractor = (com.google.android.exoplayer2.extractor.mkv.e_2) this.final_;
        extractor.getClass();
        if (id != 134) {
            if (id != 17026) {
                if (id != 21358) {
                    if (id == 2274716) {
                        extractor.case_(id);
                        extractor.return_.j = value;
                        return;
                    }
                    return;
                }
                extractor.case_(id);
                extractor.return_.do_ = value;
                return;
            }
            if ("webm".equals(value) || "matroska".equals(value)) {
                return;
            }
            // The extra 22 characters cover the fixed text: 8 for "DocType " plus 14 for " not
            // supported".
            int length = value.length() + 22;
            StringBuilder sb = new StringBuilder(length);
            sb.append("DocType ");
            sb.append(value);
            sb.append(" not supported");
            throw ParserException.do_(sb.toString(), null);
        }
        extractor.case_(id);
        extractor.return_.if_ = value;
    }

    /**
     * Unsigned integer element handler. Most ids store a converted value on the current track
     * after case_ confirms one is open. Others set extractor fields, or reject unsupported
     * settings with a ParserException.
     */
    public void final_(int id, long value) throws ParserException {
        com.google.android.exoplayer2.extractor.mkv.e_2 extractor = (com.google.android.exoplayer2.extractor.mkv.e_2) this.final_;
        extractor.getClass();
        // Id 20529 accepts only 0 and id 20530 only 1. Both error builders use capacity 21 + 14 +
        // 20 = 55: the fixed text plus the longest long text.
        if (id != 20529) {
            if (id != 20530) {
                // colorTransfer starts at 3, so transfer values 1, 6 and 7 keep it; only 16 and 18
                // change it.
                int colorTransfer = 3;
                switch (id) {
                    case 131:
                        extractor.case_(id);
                        extractor.return_.new_ = (int) value;
                        return;
                    case 136:
                        extractor.case_(id);
                        extractor.return_.i = value == 1;
                        return;
                    case 155:
                        // catch_ converts the raw value before storing it. Id 231 feeds
                        // package__2, the cluster time that block timecodes are added to in if_.
                        extractor.protected_ = extractor.catch_(value);
                        return;
                    case 159:
                        extractor.case_(id);
                        extractor.return_.b = (int) value;
                        return;
                    case 176:
                        extractor.case_(id);
                        extractor.return_.const_ = (int) value;
                        return;
                    case 179:
                        // Ids 179 and 241 pair up. 179 appends a converted value to private_. 241
                        // appends the raw value to abstract_ only once per entry, because
                        // continue_ is cleared at 187 and set here.
                        extractor.new_(id);
                        extractor.private_.for_(extractor.catch_(value));
                        return;
                    case 186:
                        extractor.case_(id);
                        extractor.return_.final_ = (int) value;
                        return;
                    case 215:
                        extractor.case_(id);
                        extractor.return_.for_ = (int) value;
                        return;
                    case 231:
                        extractor.package__2 = extractor.catch_(value);
                        return;
                    case 238:
                        // if_ compares c_3 with 4 to decide whether data for id 165 is kept.
                        extractor.c_3 = (int) value;
                        return;
                    case 241:
                        if (extractor.continue_) {
                            return;
                        }
                        extractor.new_(id);
                        extractor.abstract_.for_(value);
                        extractor.continue_ = true;
                        return;
                    case 251:
                        extractor.d = true;
                        return;
                    case 16871:
                        extractor.case_(id);
                        extractor.return_.else_ = (int) value;
                        return;
                    case 16980:
                        // Each checked setting accepts one value or range and throws otherwise.
                        // Builder capacity is the fixed text plus 20, enough for any long; here 16
                        // + 14 + 20 = 50.
                        if (value != 3) {
                            StringBuilder sb = new StringBuilder(50);
                            sb.append("ContentCompAlgo ");
                            sb.append(value);
                            sb.append(" not supported");
                            throw ParserException.do_(sb.toString(), null);
                        }
                        return;
                    case 17029:
                        // The accepted range is 1 to 2 inclusive; the capacity is 19 + 14 + 20 =
                        // 53.
                        if (value < 1 || value > 2) {
                            StringBuilder sb2 = new StringBuilder(53);
                            sb2.append("DocTypeReadVersion ");
                            sb2.append(value);
                            sb2.append(" not supported");
                            throw ParserException.do_(sb2.toString(), null);
                        }
                        return;
                    case 17143:
                        if (value != 1) {
                            StringBuilder sb3 = new StringBuilder(50);
                            sb3.append("EBMLReadVersion ");
                            sb3.append(value);
                            sb3.append(" not supported");
                            throw ParserException.do_(sb3.toString(), null);
                        }
                        return;
                    case 18401:
                        if (value != 5) {
                            StringBuilder sb4 = new StringBuilder(49);
                            sb4.append("ContentEncAlgo ");
                            sb4.append(value);
                            sb4.append(" not supported");
                            throw ParserException.do_(sb4.toString(), null);
                        }
                        return;
                    case 18408:
                        if (value != 1) {
                            StringBuilder sb5 = new StringBuilder(56);
                            sb5.append("AESSettingsCipherMode ");
                            sb5.append(value);
                            sb5.append(" not supported");
                            throw ParserException.do_(sb5.toString(), null);
                        }
                        return;
                    case 21420:
                        // Stores an absolute position by adding the recorded Segment start: value
                        // 500 with the Segment at 1000 gives 1500.
                        extractor.throws_ = value + extractor.while_;
                        return;
                    case 21432:
                        // Mode codes map to internal values 0 -> 0, 1 -> 2, 3 -> 1 and 15 -> 3;
                        // any other mode leaves switch_ unchanged.
                        int stereoMode = (int) value;
                        extractor.case_(id);
                        if (stereoMode == 0) {
                            extractor.return_.switch_ = 0;
                            return;
                        } else if (stereoMode != 1) {
                            if (stereoMode == 3) {
                                extractor.return_.switch_ = 1;
                                return;
                            } else if (stereoMode != 15) {
                                return;
                            } else {
                                extractor.return_.switch_ = 3;
                                return;
                            }
                        } else {
                            extractor.return_.switch_ = 2;
                            return;
                        }
                    case 21680:
                        extractor.case_(id);
                        extractor.return_.super_ = (int) value;
                        return;
                    case 21682:
                        extractor.case_(id);
                        extractor.return_.while_ = (int) value;
                        return;
                    case 21690:
                        extractor.case_(id);
                        extractor.return_.throw_ = (int) value;
                        return;
                    case 21930:
                        extractor.case_(id);
                        extractor.return_.h = value == 1;
                        return;
                    case 21998:
                        extractor.case_(id);
                        extractor.return_.case_ = (int) value;
                        return;
                    case 22186:
                        extractor.case_(id);
                        extractor.return_.e = value;
                        return;
                    case 22203:
                        extractor.case_(id);
                        extractor.return_.f = value;
                        return;
                    case 25188:
                        extractor.case_(id);
                        extractor.return_.c = (int) value;
                        return;
                    // Projection codes 0 to 3 are stored as they are; other codes leave import_
                    // untouched.
                    case 30321:
                        extractor.case_(id);
                        int projectionType = (int) value;
                        if (projectionType == 0) {
                            extractor.return_.import_ = 0;
                            return;
                        } else if (projectionType == 1) {
                            extractor.return_.import_ = 1;
                            return;
                        } else if (projectionType != 2) {
                            if (projectionType != 3) {
                                return;
                            }
                            extractor.return_.import_ = 3;
                            return;
                        } else {
                            extractor.return_.import_ = 2;
                            return;
                        }
                    case 2352003:
                        extractor.case_(id);
                        extractor.return_.try_ = (int) value;
                        return;
                    case 2807729:
                        extractor.import_ = value;
                        return;
                    default:
                        switch (id) {
                            case 21945:
                                extractor.case_(id);
                                // Range 1 becomes 2 and range 2 becomes 1; other values are
                                // ignored.
                                int colorRange = (int) value;
                                if (colorRange == 1) {
                                    extractor.return_.finally_ = 2;
                                    return;
                                } else if (colorRange != 2) {
                                    return;
                                } else {
                                    extractor.return_.finally_ = 1;
                                    return;
                                }
                            case 21946:
                                extractor.case_(id);
                                // Transfer values 1, 6 and 7 map to 3, 16 maps to 6 and 18 maps to
                                // 7. Anything else gives -1 and is not stored.
                                int transferValue = (int) value;
                                if (transferValue != 1) {
                                    if (transferValue != 16) {
                                        if (transferValue != 18) {
                                            if (transferValue != 6 && transferValue != 7) {
                                                colorTransfer = -1;
                                            }
                                        } else {
                                            colorTransfer = 7;
                                        }
                                    } else {
                                        colorTransfer = 6;
                                    }
                                }
                                if (colorTransfer != -1) {
                                    extractor.return_.extends_ = colorTransfer;
                                }
                                return;
                            case 21947:
                                extractor.case_(id);
                                // Any color element here sets the track's throws_ flag, even when
                                // ColorInfo.do_ returns -1 and default_ is left as it was.
                                extractor.return_.throws_ = true;
                                int colorSpace = ColorInfo.do_((int) value);
                                if (colorSpace != -1) {
                                    extractor.return_.default_ = colorSpace;
                                }
                                return;
                            case 21948:
                                extractor.case_(id);
                                extractor.return_.package__2 = (int) value;
                                return;
                            case 21949:
                                extractor.case_(id);
                                extractor.return_.private_ = (int) value;
                                return;
                            default:
                                return;
                        }
                }
            } else if (value != 1) {
                StringBuilder sb6 = new StringBuilder(55);
                sb6.append("ContentEncodingScope ");
                sb6.append(value);
                sb6.append(" not supported");
                throw ParserException.do_(sb6.toString(), null);
            }
        } else if (value != 0) {
            StringBuilder sb7 = new StringBuilder(55);
            sb7.append("ContentEncodingOrder ");
            sb7.append(value);
            sb7.append(" not supported");
            throw ParserException.do_(sb7.toString(), null);
        }
    }

    /**
     * Binary element handler. Ids 161 and 163 carry blocks and are parsed through a resumable
     * state kept in volatile_: 0 before the track number, 1 before the header, 2 while samples are
     * written.
     */
    public void if_(int id, int contentSize, com.google.android.exoplayer2.extractor.m_2 input) throws ParserException, AssetDataSource$AssetDataSourceException, ContentDataSource$ContentDataSourceException, FileDataSource$FileDataSourceException, HttpDataSource$HttpDataSourceException, RawResourceDataSource$RawResourceDataSourceException, UdpDataSource$UdpDataSourceException, EOFException, InterruptedIOException {
        com.google.android.exoplayer2.extractor.mkv.e_2 extractor = (com.google.android.exoplayer2.extractor.mkv.e_2) this.final_;
        SparseArray tracks = extractor.for_;
        // headerSize counts the laced header bytes read so far. It starts at 4 because three
        // header bytes and the count byte come before the lace sizes.
        int headerSize = 4;
        if (id != 161 && id != 163) {
            if (id != 165) {
                if (id != 16877) {
                    if (id != 16981) {
                        if (id != 18402) {
                            if (id != 21419) {
                                if (id != 25506) {
                                    if (id != 30322) {
                                        // Capacity 26 is the 15-character prefix plus 11, the
                                        // longest int text.
                                        throw ParserException.do_(new StringBuilder(26).append("Unexpected id: ").append(id).toString(), null);
                                    }
                                    extractor.case_(id);
                                    input.readFully(extractor.return_.static_ = new byte[contentSize], 0, contentSize);
                                } else {
                                    extractor.case_(id);
                                    input.readFully(extractor.return_.catch_ = new byte[contentSize], 0, contentSize);
                                }
                            } else {
                                // The seek id is read right-aligned into a zeroed four-byte
                                // buffer. Zero-filling first makes the unused leading bytes 0, so
                                // a shorter id reads back like a four-byte one with leading zeros.
                                s seekIdBuffer = extractor.this_;
                                Arrays.fill(seekIdBuffer.do_, (byte) 0);
                                input.readFully(seekIdBuffer.do_, 4 - contentSize, contentSize);
                                seekIdBuffer.extends_(0);
                                extractor.switch_ = (int) seekIdBuffer.while_();
                            }
                        } else {
                            // The key id bytes are read before case_ checks the track, then stored
                            // wrapped in x with first argument 1.
                            byte[] keyId = new byte[contentSize];
                            input.readFully(keyId, 0, contentSize);
                            extractor.case_(id);
                            extractor.return_.break_ = new x(1, keyId, 0, 0);
                        }
                    } else {
                        extractor.case_(id);
                        input.readFully(extractor.return_.this_ = new byte[contentSize], 0, contentSize);
                    }
                } else {
                    extractor.case_(id);
                    com.google.android.exoplayer2.extractor.mkv.c track = extractor.return_;
                    int codecTag = track.else_;
                    // Only two codec tags keep this payload in track.a; for any other tag the
                    // bytes are skipped with class_.
                    if (codecTag != 1685485123 && codecTag != 1685480259) {
                        input.class_(contentSize);
                    } else {
                        input.readFully(track.a = new byte[contentSize], 0, contentSize);
                    }
                }
            } else if (extractor.volatile_ == 2) {
                // Data for id 165 is used only mid-block (state 2), and only when c_3 is 4 and the
                // block's track codec is V_VP9. It is then read into the shared buffer final_;
                // otherwise it is skipped.
                com.google.android.exoplayer2.extractor.mkv.c track = (com.google.android.exoplayer2.extractor.mkv.c) tracks.get(extractor.synchronized_);
                if (extractor.c_3 == 4 && "V_VP9".equals(track.if_)) {
                    s supplementalData = extractor.final_;
                    supplementalData.switch_(contentSize);
                    input.readFully(supplementalData.do_, 0, contentSize);
                } else {
                    input.class_(contentSize);
                }
            }
        } else {
            int blockState = extractor.volatile_;
            s scratch = extractor.else_;
            // State 0 reads the track number as a varint of up to 8 bytes and keeps its byte
            // length in a, which every size below subtracts. It resets protected_ to the
            // unset-time sentinel and empties the scratch buffer before moving to state 1.
            if (blockState == 0) {
                com.google.android.exoplayer2.extractor.mkv.f varintReader = extractor.if_;
                extractor.synchronized_ = (int) varintReader.for_(input, false, true, 8);
                extractor.a = varintReader.for_;
                extractor.protected_ = -9223372036854775807L;
                extractor.volatile_ = 1;
                scratch.switch_(0);
            }
            com.google.android.exoplayer2.extractor.mkv.c track = (com.google.android.exoplayer2.extractor.mkv.c) tracks.get(extractor.synchronized_);
            // A block for an unknown track number is skipped after its track number bytes, and the
            // state returns to 0.
            if (track != null) {
                track.k.getClass();
                if (extractor.volatile_ == 1) {
                    // this_ makes sure scratch holds the first 3 header bytes: two timecode bytes
                    // and a flags byte. Bits 1 and 2 of the flags give the lacing, so flags 0x06
                    // gives 3.
                    extractor.this_(input, 3);
                    int lacing = (scratch.do_[2] & 6) >> 1;
                    // Without lacing there is one sample filling the rest: contentSize 100 with a
                    // 1-byte track number gives 100 - 1 - 3 = 96.
                    if (lacing == 0) {
                        extractor.implements_ = 1;
                        int[] sampleSizes = extractor.instanceof_;
                        if (sampleSizes == null) {
                            sampleSizes = new int[1];
                        } else if (sampleSizes.length < 1) {
                            sampleSizes = new int[Math.max(sampleSizes.length * 2, 1)];
                        }
                        extractor.instanceof_ = sampleSizes;
                        sampleSizes[0] = contentSize - extractor.a - 3;
                    } else {
                        extractor.this_(input, 4);
                        // The fourth header byte holds the sample count minus one, so 0 means 1
                        // sample and 255 means 256.
                        int sampleCount = (scratch.do_[3] & 0xff) + 1;
                        extractor.implements_ = sampleCount;
                        int[] sampleSizes = extractor.instanceof_;
                        if (sampleSizes == null) {
                            sampleSizes = new int[sampleCount];
                        } else if (sampleSizes.length < sampleCount) {
                            // The size array grows to at least double its length. The new array is
                            // not filled from the old one; the entries in use are written below.
                            sampleSizes = new int[Math.max(sampleSizes.length * 2, sampleCount)];
                        }
                        extractor.instanceof_ = sampleSizes;
                        if (lacing != 2) {
                            if (lacing == 1) {
                                // Xiph lacing
                                int sampleIndex = 0;
                                // Xiph sizes are runs of bytes summed until one is below 255, so
                                // 255, 255, 10 gives 520. headerSize tracks how many header bytes
                                // have been consumed.
                                int totalSize = 0;
                                int lastIndex;
                                while (true) {
                                    lastIndex = extractor.implements_ - 1;
                                    if (sampleIndex >= lastIndex) {
                                        break;
                                    }
                                    extractor.instanceof_[sampleIndex] = 0;
                                    while (true) {
                                        int nextHeaderSize = headerSize + 1;
                                        extractor.this_(input, nextHeaderSize);
                                        int lacingByte = scratch.do_[headerSize] & 0xff;
                                        int sampleSize = extractor.instanceof_[sampleIndex] += lacingByte;
                                        if (lacingByte != 255) {
                                            totalSize += sampleSize;
                                            sampleIndex++;
                                            headerSize = nextHeaderSize;
                                            break;
                                        }
                                        headerSize = nextHeaderSize;
                                    }
                                }
                                // The last sample takes what remains after the track number, the
                                // header and the listed sizes; for example 1000 - 1 - 7 - 520 =
                                // 472.
                                extractor.instanceof_[lastIndex] = contentSize - extractor.a - headerSize - totalSize;
                            } else {
                                if (lacing != 3) {
                                    throw ParserException.do_(new StringBuilder(36).append("Unexpected lacing value: ").append(lacing).toString(), null);
                                }
                                // EBML lacing
                                int sampleIndex = 0;
                                // EBML lacing: the first size is a plain varint, and each later
                                // one is a signed difference from the previous size.
                                int totalSize = 0;
                                int lastIndex;
                                while (true) {
                                    lastIndex = extractor.implements_ - 1;
                                    if (sampleIndex >= lastIndex) {
                                        break;
                                    }
                                    extractor.instanceof_[sampleIndex] = 0;
                                    int byteIndex = headerSize + 1;
                                    extractor.this_(input, byteIndex);
                                    // A zero first byte has no length marker bit, so the size
                                    // cannot be decoded.
                                    if (scratch.do_[headerSize] == 0) {
                                        throw ParserException.do_("No valid varint length mask found", null);
                                    }
                                    int maskIndex = 0;
                                    long readValue;
                                    while (true) {
                                        if (maskIndex >= 8) {
                                            readValue = 0L;
                                            headerSize = byteIndex;
                                            break;
                                        }
                                        // The position of the first set bit gives the varint
                                        // length: maskIndex 0 means a one-byte value. The marker
                                        // bit is removed before the following bytes are appended.
                                        int lengthMask = 1 << 7 - maskIndex;
                                        if ((scratch.do_[headerSize] & lengthMask) == 0) {
                                            maskIndex++;
                                            continue;
                                        }
                                        int readEnd = byteIndex + maskIndex;
                                        extractor.this_(input, readEnd);
                                        readValue = scratch.do_[headerSize] & 0xff & ~lengthMask;
                                        for (; byteIndex < readEnd; byteIndex++) {
                                            readValue = readValue << 8 | scratch.do_[byteIndex] & 0xff;
                                        }
                                        if (sampleIndex > 0) {
                                            // Differences are biased by 2^(7n+6) - 1 for a varint
                                            // of n+1 bytes. A one-byte 0xBC gives 60 - 63 = -3, so
                                            // after a first size of 500 the next size is 497.
                                            readValue -= (1L << maskIndex * 7 + 6) - 1L;
                                        }
                                        headerSize = readEnd;
                                        break;
                                    }
                                    // Sizes outside int range are rejected before the narrowing
                                    // cast.
                                    if (readValue < -2147483648L || readValue > 2147483647L) {
                                        throw ParserException.do_("EBML lacing sample size out of range.", null);
                                    }
                                    int sampleSize = (int) readValue;
                                    int[] currentSizes = extractor.instanceof_;
                                    if (sampleIndex != 0) {
                                        sampleSize += currentSizes[sampleIndex - 1];
                                    }
                                    currentSizes[sampleIndex] = sampleSize;
                                    totalSize += sampleSize;
                                    sampleIndex++;
                                }
                                extractor.instanceof_[lastIndex] = contentSize - extractor.a - headerSize - totalSize;
                            }
                        } else {
                            // Fixed-size lacing
                            int lacedSize = contentSize - extractor.a - 4;
                            // Fixed lacing splits the remaining bytes evenly: 400 bytes over 4
                            // samples gives 100 each. Any remainder from the integer division is
                            // not assigned.
                            int lacedCount = extractor.implements_;
                            Arrays.fill(sampleSizes, 0, lacedCount, lacedSize / lacedCount);
                        }
                    }
                    // The timecode is a signed 16-bit offset, because the high byte keeps its
                    // sign: bytes 0xFF 0xFE give -2. It is converted by catch_ and added to the
                    // cluster time package__2.
                    byte[] header = scratch.do_;
                    int timecodeHigh = header[0] << 8;
                    int timecode = header[1] & 0xff | timecodeHigh;
                    long clusterTimecode = extractor.package__2;
                    extractor.interface_ = extractor.catch_(timecode) + clusterTimecode;
                    // b_3 is 1 when the track's new_ is 2, or when a block with id 163 has the top
                    // flag bit 0x80 set; otherwise it is 0.
                    extractor.b_3 = track.new_ != 2 && (id != 163 || (scratch.do_[2] & 0x80) != 128) ? 0 : 1;
                    // State 2 with transient_ at 0 means the header is done and sample writing
                    // starts from the first sample.
                    extractor.volatile_ = 2;
                    extractor.transient_ = 0;
                }
                // For id 163 each sample is written and committed through else_, its time offset
                // by index * try_ / 1000; index 2 with try_ 20000 adds 40. The state returns to 0
                // when all samples are done. transient_ advances only after a sample is written,
                // so a call stopped by a read error resumes at that sample.
                if (id == 163) {
                    while (true) {
                        int currentIndex = extractor.transient_;
                        if (currentIndex >= extractor.implements_) {
                            break;
                        }
                        int writtenSize = extractor.class_(extractor.instanceof_[currentIndex], input, track);
                        long blockTime = extractor.interface_;
                        extractor.else_(track, extractor.transient_ * track.try_ / 1000 + blockTime, extractor.b_3, writtenSize, 0);
                        extractor.transient_++;
                    }
                    extractor.volatile_ = 0;
                    return;
                }
                // For id 161 the samples are only written, each size replaced by the count class_
                // returns. The state stays 2 and nothing is committed here.
                while (true) {
                    int currentIndex = extractor.transient_;
                    if (currentIndex >= extractor.implements_) {
                        return;
                    }
                    int[] blockSampleSizes = extractor.instanceof_;
                    blockSampleSizes[currentIndex] = extractor.class_(blockSampleSizes[currentIndex], input, track);
                    extractor.transient_++;
                }
            }
            // Unknown track: the rest of the body after the track number is skipped.
            input.class_(contentSize - extractor.a);
            extractor.volatile_ = 0;
        }
    }
}
