/*
 * One class implements many single-method interfaces from ObjectBox, Glide, ExoPlayer, Tink,
 * Firebase, Gson, protobuf, RxJava, SLF4J and ThreeTen, and the integer variant chosen at
 * construction picks among alternatives in some of them. Instances hold no state besides variant,
 * so each method stands alone. The companion object holds separate helpers, including createCodec,
 * which class_ calls before configuring and starting the codec.
 */
package com.brivirel.scanner.analytics.event

import android.media.MediaCodec
import android.media.MediaMetadataRetriever
import android.os.Bundle
import com.brivirel.scanner.basescanner.recycler.adapter.ItemWrapper
import com.brivirel.scanner.basescanner.recycler.adapter.RecyclerItem
import com.brivirel.scanner.camera.CameraFragmentArgs
import com.brivirel.scanner.documents.db.entities.Document
import com.brivirel.scanner.documents.db.entities.PageCursor
import com.brivirel.scanner.documents.db.entities.contact.Contact
import com.bumptech.glide.load.engine.j0
import com.bumptech.glide.load.resource.bitmap.c0
import com.bumptech.glide.load.resource.bitmap.f0
import com.bumptech.glide.load.resource.bitmap.g0
import com.google.android.exoplayer2.mediacodec.v
import com.google.crypto.tink.shaded.protobuf.b0
import com.google.firebase.components.ComponentRegistrar
import com.google.gson.internal.LinkedTreeMap
import com.google.protobuf.e6
import com.google.protobuf.f6
import com.google.protobuf.j6
import gateway.v1.ClientInfoOuterClass.MediationProvider
import gateway.v1.DeveloperConsentOuterClass.DeveloperConsentType
import gateway.v1.DiagnosticEventRequestOuterClass.DiagnosticTagType
import io.ktor.http.BadContentTypeFormatException
import io.ktor.http.d
import io.ktor.http.o
import io.objectbox.BoxStore
import io.objectbox.Cursor
import io.objectbox.Transaction
import org.slf4j.ILoggerFactory
import org.slf4j.Logger
import org.slf4j.helpers.NOPLogger
import org.threeten.bp.LocalDate
import org.threeten.bp.Month
import org.threeten.bp.ZoneId
import org.threeten.bp.temporal.ChronoField
import org.threeten.bp.temporal.TemporalAccessor
import org.threeten.bp.temporal.TemporalQueries
import org.threeten.bp.temporal.TemporalQuery
import java.io.File
import java.io.IOException
import java.nio.Buffer
import java.nio.ByteBuffer
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.security.Signature
import java.util.ArrayList
import javax.crypto.KeyAgreement

/**
 * Only queryFrom, goto_, this_, try_ and findValueByNumber read variant; every other method
 * behaves the same for all instances.
 */
class MultiTypeDelegate(private val variant: Int) :
    io.objectbox.internal.b,
    io.objectbox.internal.a_2,
    com.bumptech.glide.load.a_2,
    g0,
    com.bumptech.glide.load.resource.transcode.a_2,
    com.bumptech.glide.manager.e_2,
    com.google.android.datatransport.runtime.dagger.internal.b,
    com.google.android.exoplayer2.mediacodec.k_2,
    b0,
    com.google.crypto.tink.subtle.k_2,
    com.google.firebase.crashlytics.internal.metadata.c_2,
    com.google.firebase.components.f,
    com.google.gson.internal.j_2,
    f6,
    j6,
    io.reactivex.functions.b,
    ILoggerFactory,
    TemporalQuery<Any?> {

    /**
     * Variant 26 matches no switched value, so each switching method takes its else branch, for
     * example a Signature from try_.
     */
    constructor(): this(26)

    override fun break_(): String? = null

    /**
     * Variant 0 gives a Month, 2 the temporal's zone or null, and any other variant a LocalDate
     * from EPOCH_DAY, or null when the temporal lacks that field.
     */
    override fun queryFrom(temporal: TemporalAccessor): Any? =
        when(variant) {
            0 -> Month.from(temporal)
            2 -> temporal.query(TemporalQueries.zoneId()) as ZoneId?
            else -> {
                val field = ChronoField.EPOCH_DAY
                if (temporal.isSupported(field)) LocalDate.ofEpochDay(temporal.getLong(field)) else null
            }
        }

    /**
     * The value must be a ByteBuffer; anything else, including null, throws before the retriever
     * is given a source.
     */
    override fun catch_(retriever: MediaMetadataRetriever, value: Any?): Unit {
        val byteBuffer = value as ByteBuffer
        val mediaDataSource = f0(byteBuffer)
        retriever.setDataSource(mediaDataSource)
    }

    /**
     * Read from a static field on each call; a null there throws instead of reaching callers of
     * this non-null method.
     */
    override fun get(): Any =
        com.google.android.datatransport.runtime.scheduling.persistence.a_2.case_
            ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")

    /**
     * Creates a codec, configures it with flags 0 so CONFIGURE_FLAG_ENCODE is unset, starts it,
     * then wraps it with v; each step has its own trace section.
     */
    @Throws(IOException::class)
    override fun class_(configuration: com.google.android.exoplayer2.mediacodec.j_2): com.google.android.exoplayer2.mediacodec.l_2 {
        // Declared outside the try so the catch blocks can release a codec created before
        // configure or start failed; it stays null if createCodec throws.
        var mediaCodec: MediaCodec? = null
        try {
            mediaCodec = createCodec(configuration)
            com.bumptech.glide.AppUtils.beginTraceSection("configureCodec")
            mediaCodec.configure(
                configuration.if_,
                configuration.new_,
                configuration.try_,
                0
            )
            com.bumptech.glide.AppUtils.endTraceSection()
            com.bumptech.glide.AppUtils.beginTraceSection("startCodec")
            mediaCodec.start()
            com.bumptech.glide.AppUtils.endTraceSection()
            return v(mediaCodec)
        } catch (e: IOException) {
            // Releasing before the rethrow frees the codec, and the caller still sees the original
            // exception.
            mediaCodec?.release()
            throw e
        } catch (e: RuntimeException) {
            mediaCodec?.release()
            throw e
        }
    }

    override fun final_(transaction: Transaction, obj: Long, boxStore: BoxStore): Cursor<*> =
        PageCursor(transaction, obj, boxStore)

    /**
     * Variant 27 reads a Document's id and others a Contact's; an object of the other type, or
     * null, throws.
     */
    override fun goto_(obj: Any?): Long = with(obj) {
        when (variant) {
            27 -> (this as Document).id
            else -> (this as Contact).id
        }
    }

    override fun this_(): Any =
        when (variant) {
            1 -> ArrayList<Any>()
            else -> LinkedTreeMap<Any, Any>()
        }

    /**
     * Keeps the registrar's order and returns one component per registered one.
     */
    override fun if_(registrar: ComponentRegistrar): List<Any?> {
        val components = mutableListOf<Any?>()
        for (registered in registrar.components) {
            var component = registered as com.google.firebase.components.a_2
            val name = component.do_
            // A component with a non-null do_ is rebuilt with the same fields except the sixth,
            // which becomes a new d from the name, the original component and 1; others pass
            // through unchanged.
            if (name != null) {
                component = com.google.firebase.components.a_2(
                    name,
                    component.if_,
                    component.for_,
                    component.new_,
                    component.try_,
                    com.google.firebase.platforminfo.d(name, component, 1),
                    component.else_
                )
            }
            components.add(component)
        }
        return components
    }

    override fun accept(error: Any?) {
        // Null passes through the Throwable? cast, but any non-Throwable value throws
        // ClassCastException.
        com.google.android.exoplayer2.upstream.p_2.h(error as Throwable?)
    }

    /**
     * Variant 24 returns a KeyAgreement and others a Signature; a null provider uses the default
     * provider lookup, and an unknown algorithm throws NoSuchAlgorithmException.
     */
    @Throws(NoSuchAlgorithmException::class)
    override fun try_(algorithm: String?, provider: Provider?): Any =
        when(variant) {
            24 -> if (provider == null) KeyAgreement.getInstance(algorithm) else KeyAgreement.getInstance(algorithm, provider)
            else -> if (provider == null) Signature.getInstance(algorithm) else Signature.getInstance(algorithm, provider)
        }

    /**
     * Variant 8 uses MediationProvider, 9 DeveloperConsentType and others OperativeEventErrorType;
     * an unknown number gives null.
     */
    override fun findValueByNumber(number: Int): e6? =
        when(variant) {
            8 -> MediationProvider.forNumber(number)
            9 -> DeveloperConsentType.forNumber(number)
            else -> gateway.v1.OperativeEventRequestOuterClass.OperativeEventErrorType.forNumber(number)
        }

    /**
     * Unlike findValueByNumber, an unknown number becomes UNRECOGNIZED, not null; the value must
     * be a non-null Int.
     */
    override fun convert(value: Any?) =
        DiagnosticTagType.forNumber(value as Int)
            ?: DiagnosticTagType.UNRECOGNIZED

    /**
     * Only IOException turns into false; other exceptions from the call reach the caller.
     */
    override fun const_(value: Any?, file: File?, options: com.bumptech.glide.load.h_2): Boolean {
        val data = value as ByteBuffer
        return try {
            com.bumptech.glide.util.b.if_(data, file)
            true
        } catch (e: IOException) {
            false
        }
    }

    /**
     * Every name gets the shared no-op logger, so logged messages are dropped.
     */
    override fun getLogger(name: String?): Logger = NOPLogger.NOP_LOGGER

    /**
     * Turns the byte buffer behind the gif resource into a byte array wrapped by c0; the resource
     * and decoder must be of the cast types, or the casts throw.
     */
    override fun else_(resource: j0, options: com.bumptech.glide.load.h_2): j0 {
        val gifDrawable = resource.get() as com.bumptech.glide.load.resource.gif.c_2
        val buffer = (gifDrawable.do_.do_.do_ as com.bumptech.glide.gifdecoder.e_2).new_.asReadOnlyBuffer()
        val safeArray = if (!buffer.isReadOnly && buffer.hasArray()) {
            com.bumptech.glide.util.a_2(buffer.array(), buffer.arrayOffset(), buffer.limit())
        } else {
            null
        }
        val bytes: ByteArray
        // Reuse the backing array only when it is exactly the buffer's content; otherwise copy it.
        if (safeArray != null && safeArray.do_ == 0 && (safeArray.for_ as ByteArray).size == safeArray.if_) {
            bytes = buffer.array()
        } else {
            // A fresh view read from position 0 copies limit() bytes, whatever the position of
            // buffer.
            val copy = buffer.asReadOnlyBuffer()
            bytes = ByteArray(copy.limit())
            (copy as Buffer).position(0)
            copy.get(bytes)
        }
        return c0(bytes)
    }

    override fun do_() {}

    override fun new_() {}

    override fun super_(timestamp: Long, message: String?) {}

    companion object {

        /**
         * Each item gets the same identifier, in list order; an empty list yields an empty
         * pre-sized ArrayList.
         */
        fun wrapRecyclerItems(identifier: Int, list: List<RecyclerItem>): ArrayList<ItemWrapper> {
            val size = list.size
            val result = ArrayList<ItemWrapper>(size)
            for (i in 0 until size) {
                result.add(ItemWrapper(identifier, list[i]))
            }
            return result
        }

        /**
         * documentPath must be present as a key but may hold null; the other arguments default
         * when their key is absent, and the string ones throw when it holds null. A bundle holding
         * only documentPath gives startIntent Camera, folderToPath /, openingFromShortcut false,
         * openingFromDoc None, pageIndex -1 and startFromScreen Camera.
         */
        fun cameraArgsFromBundle(bundle: Bundle): CameraFragmentArgs {
            val __startIntent: String
            // startIntent's presence is tested by a helper given the args class, bundle and key,
            // not by containsKey.
            if (androidx.privacysandbox.ads.adservices.adid.a_2.package__2(CameraFragmentArgs::class.java, bundle, "startIntent")) {
                __startIntent = bundle.getString("startIntent") ?: throw IllegalArgumentException(
                    "Argument \"startIntent\" is marked as non-null but was passed a null value."
                )
            } else {
                __startIntent = "Camera"
            }
            val __documentPath: String?
            if (bundle.containsKey("documentPath")) {
                __documentPath = bundle.getString("documentPath")
            } else {
                throw IllegalArgumentException("Required argument \"documentPath\" is missing and does not have an android:defaultValue")
            }
            val __folderToPath: String
            if (bundle.containsKey("folderToPath")) {
                __folderToPath = bundle.getString("folderToPath") ?: throw IllegalArgumentException(
                    "Argument \"folderToPath\" is marked as non-null but was passed a null value."
                )
            } else {
                __folderToPath = "/"
            }
            val __openingFromShortcut: Boolean
            if (bundle.containsKey("openingFromShortcut")) {
                // getBoolean and getInt return primitives, so a key holding null reads as false or
                // 0 instead of throwing.
                __openingFromShortcut = bundle.getBoolean("openingFromShortcut")
            } else {
                __openingFromShortcut = false
            }
            val __openingFromDoc: String
            if (bundle.containsKey("openingFromDoc")) {
                __openingFromDoc = bundle.getString("openingFromDoc") ?: throw IllegalArgumentException(
                    "Argument \"openingFromDoc\" is marked as non-null but was passed a null value."
                )
            } else {
                __openingFromDoc = "None"
            }
            val __pageIndex: Int
            if (bundle.containsKey("pageIndex")) {
                __pageIndex = bundle.getInt("pageIndex")
            } else {
                __pageIndex = -1
            }
            val __startFromScreen: String
            if (bundle.containsKey("startFromScreen")) {
                __startFromScreen = bundle.getString("startFromScreen")
                    ?: throw IllegalArgumentException("Argument \"startFromScreen\" is marked as non-null but was passed a null value.")
            } else {
                __startFromScreen = "Camera"
            }
            return CameraFragmentArgs(
                __documentPath,
                __startIntent,
                __folderToPath,
                __openingFromShortcut,
                __openingFromDoc,
                __pageIndex,
                __startFromScreen
            )
        }

        /**
         * Each call builds a fresh array of six b instances with the arguments 0 to 5 once each,
         * ordered 2, 5, 4, 1, 0, 3.
         */
        fun createFetchMigrations() = arrayOf<com.tonyodev.fetch2.database.migration.a_2>(
            com.tonyodev.fetch2.database.migration.b(2),
            com.tonyodev.fetch2.database.migration.b(5),
            com.tonyodev.fetch2.database.migration.b(4),
            com.tonyodev.fetch2.database.migration.b(1),
            com.tonyodev.fetch2.database.migration.b(0),
            com.tonyodev.fetch2.database.migration.b(3)
        )

        /**
         * Empty input or a list of only nulls gives null; a null bids[0] is replaced by the first
         * later non-null bid without comparison, and later nulls are skipped.
         */
        fun selectBestBid(bids: ArrayList<com.pubmatic.sdk.openwrap.core.c_2?>): com.pubmatic.sdk.openwrap.core.c_2? {
            if (bids.isEmpty()) return null

            var bestBid = bids[0]
            for (i in 1 until bids.size) {
                val currentBid = bids[i] ?: continue
                if (bestBid != null) {
                    val current = bestBid.for_
                    val next = currentBid.for_
                    // Higher price wins; equal prices are decided by the bids' flags.
                    val isBetter = if (current == next) {
                        (!currentBid.new_() && current > 0.0 && bestBid.new_())
                                || (currentBid.new_ == 1 && bestBid.new_ == 0 && current == 0.0)
                    } else {
                        // Bids 2.0 then 3.0 end with the 3.0 bid.
                        current < next
                    }
                    if (!isBetter) continue
                }
                bestBid = currentBid
            }
            return bestBid
        }

        /**
         * createByCodecName throws IOException when the named codec cannot be created.
         */
        @Throws(IOException::class)
        fun createCodec(configuration: com.google.android.exoplayer2.mediacodec.j_2): MediaCodec {
            val str = configuration.do_.do_
            com.bumptech.glide.AppUtils.beginTraceSection("createCodec:$str")
            val createByCodecName = MediaCodec.createByCodecName(str)
            com.bumptech.glide.AppUtils.endTraceSection()
            return createByCodecName
        }

        fun parseContentType(value: String): d {
            fun fail(): Nothing = throw BadContentTypeFormatException(value)

            // A blank string and a lone * both give d.try_ rather than an error.
            if (value.isBlank()) {
                return d.try_
            }

            val h = o.if_(value).first() as io.ktor.http.g_2

            val general = h.do_
            val slash = general.indexOf('/')
            if (slash == -1) {
                if (general.trim() == "*") {
                    return d.try_
                }
                fail()
            }

            val type = general.substring(0, slash).trim()
            if (type.isEmpty()) {
                fail()
            }

            val rest = general.substring(slash + 1).trim()
            // Trimming comes before the space check, so text / plain passes as text and plain,
            // while te xt/plain fails.
            if (type.contains(' ') || rest.contains(' ')) {
                fail()
            }

            val separator = rest.indexOf('/')
            // The rest must be non-empty with no second slash: text/ and a/b/c fail, while
            // text/plain passes.
            if (rest.isEmpty() || separator != -1) {
                fail()
            }

            return d(type, rest, h.if_)
        }
    }

}
