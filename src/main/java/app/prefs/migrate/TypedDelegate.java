/*
 * Bundles unrelated helpers behind one object: a ByteBuffer byte reader, a flatbuffer vector view,
 * a regex cache, a JSON writer, an ID3 metadata reader, a multi-profile consent preference writer,
 * an EnumMap factory and ad callback forwarders. Each constructor stores an int selector and a
 * delegate, and each method casts delegate to the single type it needs, so a method called on an
 * instance built around a different delegate fails with ClassCastException. Only size, onTimeout
 * and toString branch on type. The methods return_, new_ and skip all advance the same buffer
 * position, so their call order decides which bytes each one sees.
 */
package app.prefs.migrate;

import android.content.Context;
import android.content.SharedPreferences;

import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser$Reader$EndOfFileException;
import com.bumptech.glide.load.resource.bitmap.j_2;
import com.google.android.exoplayer2.extractor.n_2;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.r1;
import com.google.android.exoplayer2.r_2;
import com.google.android.exoplayer2.upstream.AssetDataSource$AssetDataSourceException;
import com.google.android.exoplayer2.upstream.ContentDataSource$ContentDataSourceException;
import com.google.android.exoplayer2.upstream.FileDataSource$FileDataSourceException;
import com.google.android.exoplayer2.upstream.HttpDataSource$HttpDataSourceException;
import com.google.android.exoplayer2.upstream.RawResourceDataSource$RawResourceDataSourceException;
import com.google.android.exoplayer2.upstream.UdpDataSource$UdpDataSourceException;
import com.google.android.exoplayer2.util.v;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.tasks.Task;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.firebase.crashlytics.internal.common.m_2;
import com.google.firebase.crashlytics.internal.common.y;
import com.google.firebase.encoders.json.e_2;
import com.google.firebase.perf.metrics.Trace;
import com.google.gson.JsonIOException;
import com.lansano.otpublishers.headless.Internal.Log.OTLogger;
import com.pubmatic.sdk.common.utility.k_2;
import com.unity3d.scar.adapter.v2000.scarads.ScarRewardedAdListener;

import io.objectbox.flatbuffers.h_2;

import java.io.EOFException;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.EnumMap;
import java.util.Objects;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import app.StringUtils;
import app.prefs.split.AppPreferencesStore;
import app.support.CalendarItemStyle;

/**
 * Merged implementation of several unrelated callbacks.
 *
 * <p>{@code type} selects the behaviour where the methods differ, and the
 * wrapped {@code delegate} depends on the constructor that was used.
 */
public final class TypedDelegate
        implements com.bumptech.glide.load.model.d,
                j_2,
                com.google.gson.internal.j_2,
                k_2,
                OnUserEarnedRewardListener {

    /** Behaviour selector. */
    public int type;

    /** Wrapped delegate instance (exact type depends on the constructor). */
    public Object delegate;

    /**
     * Type 6 gets a new v(10) as delegate, which is the kind readId3Metadata casts to; every other
     * type gets a new CalendarItemStyle. The factory argument is never read.
     */
    public TypedDelegate(int type, int factory) {
        this.type = type;
        if (type != 6) {
            this.delegate = new CalendarItemStyle();
        } else {
            this.delegate = new v(10);
        }
    }

    /**
     * value is not stored and delegate stays null, so only methods that never read delegate work
     * on such an instance: do_, for_, and toString for types other than 22.
     */
    public TypedDelegate(int type, Object value) {
        this.type = type;
    }

    /**
     * Type 5 wraps context in an r_2; any other type creates the AppPreferencesStore that
     * applyMultiProfileConsent casts to.
     */
    public TypedDelegate(Context context, int type) {
        this.type = type;
        if (type != 5) {
            this.delegate = new AppPreferencesStore(context);
        } else {
            this.delegate = new r_2(context);
        }
    }

    /**
     * Chains to the (Object, int) constructor, storing interstitial as delegate with type 17.
     */
    public TypedDelegate(com.pubmatic.sdk.openwrap.interstitial.d interstitial) {
        this(interstitial, 17);
    }

    public TypedDelegate(Object delegate, int type) {
        this.type = type;
        this.delegate = delegate;
    }

    public TypedDelegate(Trace trace) {
        this.type = 2;
        this.delegate = trace;
    }

    /**
     * Type 15 with a fresh a_2 built from size, used as the cache that compilePattern locks and
     * fills.
     */
    public TypedDelegate(int size) {
        this.type = 15;
        this.delegate = new com.google.i18n.phonenumbers.internal.a_2(size);
    }

    /**
     * A Class matches the Object parameter, so this resolves to the (Object, int) constructor and
     * gives type 11 with mapType as delegate.
     */
    public TypedDelegate(Class mapType) {
        this(mapType, 11);
    }

    /**
     * The buffer is kept rather than copied, so return_ and skip move the caller's own position,
     * and the order(BIG_ENDIAN) call also changes the caller's buffer.
     */
    public TypedDelegate(ByteBuffer buffer) {
        this.type = 4;
        this.delegate = buffer;
        buffer.order(ByteOrder.BIG_ENDIAN);
    }

    /**
     * The whole body holds the controller's monitor, so concurrent calls on the same controller
     * run one at a time, including the y.do_(task) call. One timestamp in milliseconds is taken
     * and passed with the throwable, thread and settings into a new j_2, which goes to
     * controller.try_.protected_.
     */
    public final void recordFatalException(
            com.google.firebase.crashlytics.internal.settings.c_2 settings,
            Thread thread,
            Throwable throwable) {
        m_2 controller = (m_2) this.delegate;
        synchronized (controller) {
            Objects.toString(throwable);
            thread.getName();
            long timestamp = System.currentTimeMillis();
            Task task = controller.try_
                    .protected_(
                            new com.google.firebase.crashlytics.internal.common.j_2(
                                    controller, timestamp, throwable, thread, settings));
            // Any Exception thrown by y.do_(task) is dropped here, so the caller never sees it.
            try {
                y.do_(task);
            } catch (Exception ignored) {
                ;
            }
        }
    }

    /**
     * Requires a com.google.firebase.encoders.json.d delegate. Its four configuration fields seed
     * a new e_2 on every call, and that context's writer is flushed only after do_(value) and
     * for_() have both run.
     */
    public final void writeJson(Writer writer, Object value) throws IOException {
        com.google.firebase.encoders.json.d encoder = (com.google.firebase.encoders.json.d) this.delegate;
        e_2 context = new e_2(writer, encoder.do_, encoder.if_, encoder.for_, encoder.new_);
        context.do_(value);
        context.for_();
        context.if_.flush();
    }

    /**
     * Reads consecutive tags from the start of input. Each pass fills the 10-byte array do_ of the
     * v delegate through input.if_. The loop ends at EOFException or when public_(), called after
     * package__2(0), returns anything other than the marker value.
     */
    public final Metadata readId3Metadata(n_2 input, r1 predicate)
            throws AssetDataSource$AssetDataSourceException,
                    ContentDataSource$ContentDataSourceException,
                    FileDataSource$FileDataSourceException,
                    HttpDataSource$HttpDataSourceException,
                    RawResourceDataSource$RawResourceDataSourceException,
                    UdpDataSource$UdpDataSourceException,
                    EOFException,
                    InterruptedIOException {
        Metadata metadata = null;
        int peekedBytes = 0;
        while (true) {
            try {
                input.if_(0, 10, ((v) this.delegate).do_);
            } catch (EOFException endOfInput) {
                break;
            }

            ((v) this.delegate).package__2(0);
            // 4801587 is the "ID3" tag marker
            if (((v) this.delegate).public_() != 4801587) {
                break;
            }

            ((v) this.delegate).private_(3);
            // frameSize comes from while_() after private_(3). tagSize adds the 10 header bytes,
            // so a body of 100 bytes gives a tagSize of 110.
            int frameSize = ((v) this.delegate).while_();
            int tagSize = frameSize + 10;
            // Only the first tag is parsed: its header is copied into a tagSize-long array and the
            // body is read in behind it at offset 10. Later tags go to break_(frameSize) without
            // being parsed, but they are still counted.
            if (metadata == null) {
                byte[] tag = new byte[tagSize];
                System.arraycopy(((v) this.delegate).do_, 0, tag, 0, 10);
                input.if_(10, frameSize, tag);
                metadata = (new com.google.android.exoplayer2.metadata.id3.c_2(predicate)).o(tagSize, tag);
            } else {
                input.break_(frameSize);
            }
            // Two tags with bodies of 100 and 50 bytes leave peekedBytes at 110 + 60 = 170.
            peekedBytes += tagSize;
        }

        // After the loop, input.else_() and then break_(peekedBytes) are called; the result stays
        // null when no tag matched.
        input.else_();
        input.break_(peekedBytes);
        return metadata;
    }

    /**
     * Type 10 reads a ByteString length; every other type reads the h_2 field new_, which getItem
     * and the type 22 toString also use as the element count.
     */
    public final int size() {
        switch (this.type) {
            case 10:
                return ((ByteString) this.delegate).size();
            default:
                return ((h_2) this.delegate).new_;
        }
    }

    /**
     * Reports ByteBuffer as the data class, matching for_, which produces ByteBuffers.
     */
    @Override
    public final Class do_() {
        return ByteBuffer.class;
    }

    /**
     * An index at or past size() returns the shared constant c_2.new_ instead of throwing.
     * Otherwise the position is if_ + index * for_: with if_ 8 and for_ 4, index 3 gives 20, and
     * that position, for_ and the backing do_ are passed to j_2.do_.
     */
    public final io.objectbox.flatbuffers.c_2 getItem(int index) {
        if (index >= size()) {
            return io.objectbox.flatbuffers.c_2.new_;
        } else {
            h_2 vector = (h_2) this.delegate;
            int start = vector.if_;
            vector = (h_2) this.delegate;
            int offset = index * vector.for_;
            vector = (h_2) this.delegate;
            return new io.objectbox.flatbuffers.c_2(
                    vector.do_,
                    io.objectbox.flatbuffers.j_2.do_(vector.do_, offset + start, vector.for_),
                    1);
        }
    }

    /**
     * ByteBuffer.wrap shares bytes instead of copying it, so later changes to the array show
     * through the returned buffer.
     */
    @Override
    public final Object for_(byte[] bytes) {
        return ByteBuffer.wrap(bytes);
    }

    /**
     * The lookup runs under the cache lock, compilation happens outside it, and the store takes
     * the lock again. Two threads missing the same regex at once may each compile it; the later
     * put replaces the earlier, and each caller still gets its own compiled Pattern.
     */
    public final Pattern compilePattern(String regex) {
        com.google.i18n.phonenumbers.internal.a_2 cache = (com.google.i18n.phonenumbers.internal.a_2) this.delegate;
        Object cached;
        synchronized (cache) {
            cached = cache.do_.get(regex);
        }

        Pattern pattern = (Pattern) cached;
        // A null lookup counts as a miss, so a regex is compiled on first use and then served from
        // the cache unless the cache drops it.
        if (pattern == null) {
            pattern = Pattern.compile(regex);
            com.google.i18n.phonenumbers.internal.a_2 lock = (com.google.i18n.phonenumbers.internal.a_2) this.delegate;
            synchronized (lock) {
                ((com.google.i18n.phonenumbers.internal.a_2) this.delegate).do_.put(regex, pattern);
            }
        }

        return pattern;
    }

    /**
     * Requires an AppPreferencesStore delegate. Settings are taken only from
     * culture.MobileData.multiProfileConsent; when StringUtils.isNullOrEmpty(data) is true or any
     * level is absent, nothing is logged or written. Malformed data, or a present key whose value
     * is not an object, raises JSONException before any write.
     */
    public final void applyMultiProfileConsent(String data) throws JSONException {
        if (!StringUtils.isNullOrEmpty(data)) {
            JSONObject json = new JSONObject(data);
            if (json.has("culture")) {
                json = json.getJSONObject("culture");
                if (json.has("MobileData")) {
                    json = json.getJSONObject("MobileData");
                    if (json.has("multiProfileConsent")) {
                        json = json.getJSONObject("multiProfileConsent");
                        // Absent fields fall back to false, false and 6, so an empty
                        // multiProfileConsent object stores enabled false, download false and a
                        // limit of 6.
                        boolean enabled = json.optBoolean("isEnabled", false);
                        boolean downloadAfterSwitch = json.optBoolean("downloadDataAfterSwitch", false);
                        int maxProfiles = json.optInt("maxProfilesLimit", 6);
                        OTLogger.do_(
                                3,
                                "MultiprofileConsent",
                                "Multiprofile consent isEnabled = "
                                        + enabled
                                        + ", downloadAfterSwitch = "
                                        + downloadAfterSwitch
                                        + " , maximumProfileLimit = "
                                        + maxProfiles);
                        // The three keys share one editor, so apply() commits them together in
                        // memory and writes them to disk asynchronously.
                        SharedPreferences.Editor editor = ((AppPreferencesStore) this.delegate).getPreferences().edit();
                        editor.putBoolean("OT_MULTI_PROFILE_CONSENT_ENABLED", enabled);
                        editor.putBoolean("OT_MULTI_PROFILE_DOWNLOAD_DATA_AFTER_SWITCH", downloadAfterSwitch);
                        editor.putInt("OT_MULTI_PROFILE_MAXIMUM_PROFILES_LIMIT", maxProfiles);
                        editor.apply();
                    }
                }
            }
        }
    }

    /**
     * Two unsigned bytes combine high byte first, because Java evaluates the left return_() before
     * the right one: 0x12 then 0x34 give 0x1234, which is 4660, and results span 0 to 65535. If
     * only one byte remains, it is consumed before the second read throws.
     */
    @Override
    public final int new_() throws DefaultImageHeaderParser$Reader$EndOfFileException {
        return this.return_() << 8 | this.return_();
    }

    @Override
    public final void onTimeout() {
        switch (this.type) {
            case 18:
                ((com.pubmatic.sdk.video.player.e_2) this.delegate).getClass();
                throw null;
            default:
                com.pubmatic.sdk.common.base.b listener = ((com.pubmatic.sdk.video.renderer.b) this.delegate).do_;
                if (listener != null) {
                    listener.onAdExpired();
                }
        }
    }

    @Override
    public final void onUserEarnedReward(RewardItem item) {
        ((ScarRewardedAdListener) this.delegate).for_.onUserEarnedReward();
    }

    /**
     * The & 255 maps the signed byte into 0 to 255, so a byte of -1 yields 255. An exhausted
     * buffer throws EndOfFileException without moving the position.
     */
    @Override
    public final short return_() throws DefaultImageHeaderParser$Reader$EndOfFileException {
        if (((ByteBuffer) this.delegate).remaining() < 1) {
            throw new DefaultImageHeaderParser$Reader$EndOfFileException();
        } else {
            return (short) (((ByteBuffer) this.delegate).get() & 255);
        }
    }

    /**
     * The count is clamped to remaining(): with 5 bytes left, skip(10) moves 5 and returns 5, and
     * skip(0) returns 0. Because the minimum never exceeds remaining(), the int cast keeps
     * non-negative counts intact.
     */
    @Override
    public final long skip(long count) {
        int skipped =
                (int)
                        Math.min(
                                (long) ((ByteBuffer) this.delegate).remaining(),
                                count);
        ByteBuffer buffer = (ByteBuffer) this.delegate;
        ((Buffer) buffer).position(buffer.position() + skipped);
        return (long) skipped;
    }

    /**
     * Builds an empty EnumMap for the first type argument of a parameterized delegate, so
     * EnumMap<Color, String> gives new EnumMap(Color.class). A delegate that is not a
     * ParameterizedType, or a key argument that is not a plain Class, throws JsonIOException
     * naming the delegate.
     */
    @Override
    public final Object this_() {
        if (!(this.delegate instanceof ParameterizedType)) {
            throw new JsonIOException(
                    "Invalid EnumMap type: " + this.delegate.toString());
        } else {
            Type keyType =
                    ((ParameterizedType) this.delegate).getActualTypeArguments()[0];
            if (keyType instanceof Class) {
                return new EnumMap((Class) keyType);
            } else {
                throw new JsonIOException(
                        "Invalid EnumMap type: " + this.delegate.toString());
            }
        }
    }

    /**
     * Type 22 renders the h_2 vector in brackets, with elements separated by ", " and no separator
     * after the last. Three elements give "[a, b, c]" and none give "[]"; each element gets
     * builder through catch_ on if_(index). Other types fall back to Object.toString.
     */
    @Override
    public final String toString() {
        switch (this.type) {
            case 22:
                StringBuilder builder = new StringBuilder();
                builder.append('[');
                int index = 0;

                while (true) {
                    h_2 vector = (h_2) this.delegate;
                    if (index >= vector.new_) {
                        return builder.append("]").toString();
                    }

                    vector.if_(index).catch_(builder);
                    if (index != ((h_2) this.delegate).new_ - 1) {
                        builder.append(", ");
                    }

                    ++index;
                }
            default:
                return super.toString();
        }
    }

    /**
     * An IOException from writeJson is swallowed, and the text written up to that point is
     * returned, which may be partial or empty.
     */
    public final String toJsonString(Object value) {
        StringWriter writer = new StringWriter();

        try {
            this.writeJson(writer, value);
        } catch (IOException ignored) {
            ;
        }

        return writer.toString();
    }
}
