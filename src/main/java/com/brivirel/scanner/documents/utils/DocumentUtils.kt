@file:JvmName("DocumentUtils")

package com.brivirel.scanner.documents.utils

import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Path
import android.net.Uri
import android.provider.Settings
// import android.support.v4.media.h_2
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.text.SpanStyle
// import app.shared.media.drm.data.model.PsshAtom
// import com.android.billingclient.api.a0
import com.brivirel.android.verification.data.SubscriptionPeriod
import com.brivirel.ktandroid.platform.widget.showToast
import com.brivirel.scanner.NavigatorActivity
import com.brivirel.scanner.analytics.AnalyticsManager
import com.brivirel.scanner.analytics.event.PremiumSource
import com.brivirel.scanner.analytics.event.TutorialScanSettingsEvent
import com.brivirel.scanner.app.R
import com.brivirel.scanner.documents.entities.DocType
import com.brivirel.scanner.documents.entities.Page2
import com.brivirel.scanner.documents.entities.highlight.HighlightPathAction2
import com.brivirel.scanner.documents.entities.sign.LinePathAction
import com.brivirel.scanner.documents.entities.sign.MovePathAction
import com.brivirel.scanner.documents.entities.sign.QuadPathAction
import com.brivirel.scanner.getpremium.GetPremiumStartHelper
import com.brivirel.scanner.getpremium.OnCloseAction
import com.brivirel.scanner.highlight.HighlightPaint
import com.brivirel.scanner.ocr.OcrCallbacks
import com.brivirel.scanner.ocr.OCRPage
//GAP import com.brivirel.scanner.priceincrease.BillingQueryCallback
import com.brivirel.scanner.settings.AppSettings
import com.brivirel.scanner.settings.SettingsDefaults
import com.dormevan.core.serialization.IntParam
import com.dormevan.core.serialization.SerializableEntry
import com.dormevan.core.serialization.StringEntry
import com.dormevan.core.serialization.ValueMap
import com.dormevan.core.serialization.valueMapOf
import com.dormevan.core.utils.BackoffStrategy
import com.dormevan.monopoly.Period
import com.dormevan.networking.NetworkError.HttpError
import com.dormevan.networking.NetworkError.IOError
import com.dormevan.networking.NetworkError.JsonParsingError
import com.dormevan.networking.NetworkError
import com.dormevan.networking.NetworkError.Timeout as TimeoutError
import com.dormevan.networking.NetworkError.Unknown as UnknownError
import com.dormevan.oracle.OracleService
import com.dormevan.oracle.impl.OracleServiceImpl
import com.dormevan.oracle.models.OracleHttpRequestMethod
import com.dormevan.oracle.models.OracleRequest
import com.dormevan.serialization.json.MoshiFactory
import com.dormevan.serialization.json.MoshiJsonSerializer
import com.dormevan.spidersense.SpiderSense
import com.dormevan.spidersense.domain.entities.SpiderSenseError
import com.dormevan.spidersense.logger.DebugEvent
import com.dormevan.spidersense.logger.LogEvent
import com.google.android.exoplayer2.ParserException
// import com.google.android.exoplayer2.extractor.n_2
// import com.google.android.exoplayer2.extractor.wav.e_2
import com.google.android.exoplayer2.upstream.AssetDataSource
import com.google.android.exoplayer2.upstream.ContentDataSource
import com.google.android.exoplayer2.upstream.FileDataSource
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.upstream.RawResourceDataSource
import com.google.android.exoplayer2.upstream.UdpDataSource
// import com.google.android.exoplayer2.util.m_2
// import com.google.android.exoplayer2.util.v
// import com.google.android.gms.internal.play_billing.zzb
//GAP import kotlinx.coroutines.d0
import kotlinx.coroutines.suspendCancellableCoroutine
import org.koin.core.context.GlobalContext
import java.io.EOFException
import java.io.InterruptedIOException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.MessageDigest
import java.util.Objects
import java.util.UUID

/**
 * Only HttpError carries its code and payload in the info map and has no cause. Every other type
 * passes its throwable as the cause with empty info.
 */
fun NetworkError<*>.toSpiderSenseError(category: String): SpiderSenseError {
    val type = SpiderSenseError.Type.NETWORK
    val severity = when (this) {
        is HttpError -> SpiderSenseError.Severity.CRITICAL
        is IOError -> SpiderSenseError.Severity.NOTICE
        is TimeoutError -> SpiderSenseError.Severity.WARNING
        is UnknownError -> SpiderSenseError.Severity.CRITICAL
        is JsonParsingError -> SpiderSenseError.Severity.CRITICAL
        else -> throw NoWhenBranchMatchedException()
    }
    val description = when (this) {
        is HttpError -> "Server replied HTTP error with code $httpCode."
        is IOError -> "No internet connection available."
        is TimeoutError -> "The server did not respond."
        is UnknownError -> "An unknown network error occurred."
        is JsonParsingError -> "Error when parsing JSON of the server reply."
        else -> throw NoWhenBranchMatchedException()
    }
    val cause: Throwable? = when (this) {
        is HttpError -> null
        is IOError -> exception
        is TimeoutError -> exception
        is UnknownError -> throwable
        is JsonParsingError -> exception
        else -> throw NoWhenBranchMatchedException()
    }
    val info = if (this is HttpError) {
        valueMapOf(
            IntParam(httpCode, "httpCode"),
            StringEntry("payload", data.toString())
        )
    } else {
        ValueMap()
    }
    return SpiderSenseError(category, type, severity, description, cause, info)
}

suspend fun OracleService.excludeFromSegmentation(): Any? {
    val request = OracleRequest("v2/secret/exclude-from-segmentation", OracleHttpRequestMethod.PUT)
    val moshi = MoshiFactory.moshi
    val requestSerializer = MoshiJsonSerializer(lazy { moshi.adapter(Any::class.java) })
    val responseSerializer = MoshiJsonSerializer(lazy { moshi.adapter(Any::class.java) })
    val errorSerializer = MoshiJsonSerializer(lazy { moshi.adapter(Any::class.java) })
    // Throws ClassCastException for any OracleService that is not OracleServiceImpl. All three
    // adapters are untyped.
    return (this as OracleServiceImpl).executeCall(request, responseSerializer, errorSerializer, requestSerializer)
}

fun checkArgumentNotNull(value: Any?) {
    if (value == null) {
        throw NullPointerException("Argument must not be null")
    }
}

/**
 * Returns the largest size with width / height equal to ratio that fits inside the given box. 200
 * x 100 with ratio 1.5 gives a candidate height of 133.3, which is too tall, so the result is 150
 * x 100. A ratio of 0 yields a width of 0.
 */
fun fitToAspectRatio(width: Float, height: Float, ratio: Float): Pair<Float, Float> {
    var fittedWidth = width
    var fittedHeight = height
    if (fittedWidth > fittedHeight) {
        val candidateHeight = fittedWidth / ratio
        if (candidateHeight < fittedHeight) {
            fittedHeight = candidateHeight
        } else {
            fittedWidth = fittedHeight * ratio
        }
    } else {
        val candidateWidth = fittedHeight * ratio
        if (candidateWidth < fittedWidth) {
            fittedWidth = candidateWidth
        } else {
            fittedHeight = fittedWidth / ratio
        }
    }
    return Pair(fittedWidth, fittedHeight)
}

fun OcrCallbacks.applyDocumentType() {
    setDocType(DocType.Document)
}

/**
 * A missing attribute counts as false, and only "1" counts as true. A non-numeric value throws
 * NumberFormatException.
 */
fun Page2.hasTextRecognized(): Boolean {
    val value = values.params["text_recognized_2.0"]
    return (if (value != null) Integer.parseInt(value) else 0) == 1
}

fun logDebugEvent(
    spiderSense: SpiderSense,
    tags: List<String>,
    severity: DebugEvent.Severity = DebugEvent.Severity.INFO,
    message: String? = null,
    additionalInfo: ValueMap = ValueMap()
) {
    spiderSense.setLogger(
        LogEvent(tags, severity, message, null, additionalInfo)
    )
}

/* @Throws(
    ParserException::class,
    AssetDataSource.AssetDataSourceException::class,
    ContentDataSource.ContentDataSourceException::class,
    FileDataSource.FileDataSourceException::class,
    HttpDataSource.HttpDataSourceException::class,
    RawResourceDataSource.RawResourceDataSourceException::class,
    UdpDataSource.UdpDataSourceException::class,
    EOFException::class,
    InterruptedIOException::class
) */
/**
 * Reads chunk headers until one with the wanted id is found and returns that header; the input
 * must sit at a chunk header on entry. A body size of 100 means 108 bytes are skipped.
 */
// ExoPlayer internals (WAV chunk, PSSH atom parsing) that nothing in the app calls and that need ExoPlayer's non-public classes: out of the build
/* fun skipToChunk(chunkId: Int, input: n_2, scratch: v): e_2 {
    var chunkHeader = e_2.do_(input, scratch)
    var id: Int
    while (true) {
        id = chunkHeader.do_
        if (id == chunkId) {
            return chunkHeader
        }
        m_2.case_()
        // Chunk header is 8 bytes followed by the chunk body
        val bytesToSkip = chunkHeader.if_ + 8L
        // The skip call takes an Int, so any skip above Int.MAX_VALUE ends the search with a
        // ParserException instead of overflowing.
        if (bytesToSkip > 2147483647L) {
            break
        }
        input.const_(bytesToSkip.toInt())
        chunkHeader = e_2.do_(input, scratch)
    }
    throw ParserException.if_("Chunk is too large (~2GB+) to skip; id: $id")
} */

fun Context.openAppSettings() {
    val baseFlags = Intent.FLAG_ACTIVITY_NEW_TASK
    // NEW_TASK allows starting from a non-activity context. The other two flags keep the settings
    // screen out of the back stack and recents.
    val flags = baseFlags or Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null))
        .addFlags(flags)
        .also(this::startActivity)
}

/**
 * Returns the receiver unchanged when condition is false.
 */
fun SpanStyle.transformIf(condition: Boolean, transform: (SpanStyle) -> Any?): Any? {
    return if (condition) transform(this) else this
}

/**
 * Depends on the declaration order of the unit enum. Months count as 30 days and years as 365, so
 * length 3 with ordinal 2 gives 90.
 */
internal fun Period.toDays(): Int {
    val unitOrdinal = timeUnit.ordinal
    var days = value
    when (unitOrdinal) {
        0 -> {
        }
        1 -> days *= 7
        2 -> days *= 30
        3 -> days *= 365
        else -> throw NoWhenBranchMatchedException()
    }
    return days
}

/**
 * The header must be at least 12 bytes or indexing throws. The list holds the header, then the
 * pre-skip and a fixed value, each as 8 bytes in native byte order.
 */
fun buildInitializationData(header: ByteArray): ArrayList<ByteArray> {
    // Pre-skip sample count at 48 kHz converted to nanoseconds
    val preSkipNanos = (((header[11].toInt() and 0xff) shl 8) or (header[10].toInt() and 0xff)) * 1000000000L / 48000L
    val list = ArrayList<ByteArray>(3)
    list.add(header)
    list.add(ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putLong(preSkipNanos).array())
    list.add(ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putLong(80000000L).array())
    return list
}

fun NetworkError<*>.toLogMessage(): String {
    return when (this) {
        is HttpError -> "Http Error: http code=$httpCode, data=$data"
        is IOError -> "IO Error: message=" + exception.message
        is JsonParsingError -> "Json Parsing Error: message=" + exception.message
        is TimeoutError -> "Timeout Error: message=" + exception.message
        is UnknownError -> "Unknown Error: message=" + throwable.message
        else -> throw NoWhenBranchMatchedException()
    }
}

fun getPriceIncreaseText(
    context: Application,
    price: String,
    unit: Pair<Int, String>,
): String? {
    // A count of 1 uses the single-period strings. Other counts pass the count as the second
    // format argument, so (2, "week") uses the multi-weekly string with "2". An unknown unit gives
    // null.
    return if (unit.first == 1) {
        when (unit.second) {
            "week" -> {
                context.getString(R.string.price_increase_price_weekly, price)
            }
            "month" -> {
                context.getString(R.string.price_increase_price_monthly, price)
            }
            "year" -> {
                context.getString(R.string.price_increase_price_yearly, price)
            }
            else -> null
        }
    } else {
        when (unit.second) {
            "week" -> {
                context.getString(
                    R.string.price_increase_price_multi_weekly,
                    price,
                    unit.first.toString()
                )
            }
            "month" -> {
                context.getString(
                    R.string.price_increase_price_multi_monthly,
                    price,
                    unit.first.toString()
                )
            }
            "year" -> {
                context.getString(
                    R.string.price_increase_price_multi_yearly,
                    price,
                    unit.first.toString()
                )
            }
            else -> null
        }
    }
}

/**
 * Returns null when the atom is shorter than 32 bytes, its leading size does not match the array,
 * its type is not pssh, its version is above 1, or its data size does not match what is left.
 */
/* fun parsePsshAtom(atom: ByteArray): PsshAtom? {
    val atomData = v(atom)
    if (atomData.for_ < 32) {
        return null
    }
    atomData.package__2(0)
    if (atomData.new_() != atomData.do_() + 4) {
        return null
    }
    // 'pssh' atom type
    if (atomData.new_() != 1886614376) {
        return null
    }
    val atomVersion = com.google.android.exoplayer2.decoder.a_2.goto_(atomData.new_())
    if (atomVersion > 1) {
        m_2.case_()
        return null
    }
    val uuid = UUID(atomData.class_(), atomData.class_())
    // For version 1, the value read here times 16 bytes is skipped before the data size is read.
    if (atomVersion == 1) {
        atomData.private_(atomData.return_() * 16)
    }
    val dataSize = atomData.return_()
    if (dataSize != atomData.do_()) {
        return null
    }
    val data = ByteArray(dataSize)
    atomData.for_(0, dataSize, data)
    return PsshAtom(uuid, atomVersion, data, 6)
} */

/**
 * Returns null both when the atom cannot be parsed and when its UUID differs from the requested
 * one.
 */
/* fun parseSchemeSpecificData(uuid: UUID, atom: ByteArray): ByteArray? {
    val psshAtom = parsePsshAtom(atom) ?: return null
    if (uuid != psshAtom.uuid as UUID) {
        uuid.toString()
        Objects.toString(psshAtom.uuid as UUID)
        m_2.case_()
        return null
    }
    return psshAtom.schemeData as ByteArray
} */

fun checkArgument(expression: Boolean, message: String) {
    if (!expression) {
        throw IllegalArgumentException(message)
    }
}

/** The period as its unit and count, e.g. {"period": "month", "value": 1} for P1M (the web paywall's product periods). */
fun SubscriptionPeriod.toAnalyticsParams(): Map<String, Any?> {
    val pair = periodUnit(this)
    // Unknown letters (or a zero period) map to an empty period rather than failing.
    val period = when (pair?.first) {
        "d" -> "day"
        "m" -> "month"
        "w" -> "week"
        "y" -> "year"
        else -> ""
    }
    return mapOf("period" to period, "value" to pair?.second)
}

/** The period's largest unit above zero, as its letter and count (e.g. "m" to 1 for P1M); null for a zero period. */
private fun periodUnit(period: SubscriptionPeriod): Pair<String, Int>? {
    val years = period.years.value
    if (years > 0) {
        return Pair("y", years)
    }
    val months = period.months.value
    if (months > 0) {
        return Pair("m", months)
    }
    val weeks = period.weeks.value
    if (weeks > 0) {
        return Pair("w", weeks)
    }
    val days = period.days.value
    if (days > 0) {
        return Pair("d", days)
    }
    return null
}

fun Page2.toOcrDocument(): OCRPage {
    val hasText = hasTextRecognized()
    return OCRPage(croppedFile, pageId, hasText)
}

fun AppCompatActivity.handleOnCloseAction(
    onCloseAction: OnCloseAction,
    onBackPressed: () -> Unit
) {
    // Unmatched actions do nothing here, but onBackPressed still runs for every action.
    when (onCloseAction) {
        OnCloseAction.StartMainScreen -> {
            startActivity(Intent(this, NavigatorActivity::class.java))
        }

        OnCloseAction.StartMainScreenAndMarkOnboardingDone -> {
            startActivity(Intent(this, NavigatorActivity::class.java))
            (GlobalContext.get().get<SettingsDefaults>() as AppSettings).onboardingShown = true
            AnalyticsManager.tracker.track(TutorialScanSettingsEvent())
        }

        OnCloseAction.StartAfterOnboardingSpot -> {
            GetPremiumStartHelper(this)
                .startOnce(PremiumSource.AfterOnboarding)
        }

        else -> {
            // Do nothing
        }
    }
    onBackPressed()
}

fun BackoffStrategy<Unit>.nextDelay(): Long {
    // The strategy takes Unit as its only argument.
    return nextDelay(Unit)
}

// GAP: Play Billing's own querySkuDetails, inlined here with the library's obfuscated internals (c_2, v, d, e0 and
// BillingQueryCallback stand nowhere); QueryIncreasedSubscriptions asks the public queryProductDetailsAsync instead
/*GAP suspend fun com.android.billingclient.api.c_2.querySubscriptionDetails(sku: String) =
    suspendCancellableCoroutine { continuation ->
        val skus = ArrayList(listOf(sku))
        val params = com.android.billingclient.api.v()
        params.do_ = "subs"
        params.if_ = skus
        val callback = BillingQueryCallback(continuation)
        val client = this as com.android.billingclient.api.d
        // Every early exit still reports a result and a null list to the callback, which holds the
        // continuation.
        if (!client.if_()) {
            val logger = client.case_
            val result = a0.class_
            logger.h(com.google.crypto.tink.internal.u.while_(2, 8, result))
            callback.if_(result, null)
        } else {
            val skuType = params.do_
            val skuList = params.if_
            if (TextUtils.isEmpty(skuType)) {
                zzb.zzj("BillingClient", "Please fix the input params. SKU type can't be empty.")
                val logger = client.case_
                val result = a0.case_
                logger.h(com.google.crypto.tink.internal.u.while_(49, 8, result))
                callback.if_(result, null)
            } else if (skuList == null) {
                zzb.zzj("BillingClient", "Please fix the input params. The list of SKUs can't be empty.")
                val logger = client.case_
                val result = a0.try_
                logger.h(com.google.crypto.tink.internal.u.while_(48, 8, result))
                callback.if_(result, null)
            } else if (client.goto_(
                    com.android.billingclient.api.e0(client, skuType, skuList, callback),
                    30000L,
                    h_2(client, callback, 4, 0),
                    client.new_()
                ) == null
            ) {
                val result = client.case_()
                client.case_.h(com.google.crypto.tink.internal.u.while_(25, 8, result))
                callback.if_(result, null)
            }
        }
    } GAP*/

fun View.measureAndLayout(width: Int, height: Int, mode: Int) {
    // Width and height use the same measure-spec mode.
    measure(View.MeasureSpec.makeMeasureSpec(width, mode), View.MeasureSpec.makeMeasureSpec(height, mode))
    layout(left, top, left + measuredWidth, top + measuredHeight)
}

suspend fun OracleService.setup(): Any? {
    val request = OracleRequest("v2/users/setup", OracleHttpRequestMethod.GET)
    val moshi = MoshiFactory.moshi
    val requestSerializer = MoshiJsonSerializer(lazy { moshi.adapter(Any::class.java) })
    val responseSerializer = MoshiJsonSerializer(lazy { moshi.adapter(Any::class.java) })
    val errorSerializer = MoshiJsonSerializer(lazy { moshi.adapter(Any::class.java) })
    // Same cast as above: only OracleServiceImpl is accepted.
    return (this as OracleServiceImpl).executeCall(request, responseSerializer, errorSerializer, requestSerializer)
}

fun NetworkError<*>.typeName(): String {
    return when (this) {
        is HttpError -> "HttpError"
        is IOError -> "IOError"
        is JsonParsingError -> "JsonParsingError"
        is TimeoutError -> "TimeoutError"
        is UnknownError -> "UnknownError"
        else -> throw NoWhenBranchMatchedException()
    }
}

/**
 * first must be as long as second or one longer. "ace" and "bd" give "abcde".
 */
fun interleave(first: String, second: String): String {
    val difference = first.length - second.length
    if (difference < 0 || difference > 1) {
        throw IllegalArgumentException("Invalid input received")
    }
    val builder = StringBuilder(first.length + second.length)
    for (i in first.indices) {
        builder.append(first[i])
        if (second.length > i) {
            builder.append(second[i])
        }
    }
    return builder.toString()
}

/**
 * Hashes the UTF-8 bytes and returns 64 lowercase hex characters.
 */
// Duplicate of sha256 in HashUtil.kt (same package), which is the one built
/* fun sha256(value: String): String {
    val digest = MessageDigest.getInstance("SHA-256").digest(value.toByteArray(Charsets.UTF_8))
    return digest.joinToString("") { "%02x".format(it) }
} */

/* @Throws(
    AssetDataSource.AssetDataSourceException::class,
    ContentDataSource.ContentDataSourceException::class,
    FileDataSource.FileDataSourceException::class,
    HttpDataSource.HttpDataSourceException::class,
    RawResourceDataSource.RawResourceDataSourceException::class,
    UdpDataSource.UdpDataSourceException::class,
    EOFException::class,
    InterruptedIOException::class
) */
/**
 * Returns false unless the first header is RIFF or RF64 and the next 4 bytes read WAVE. Read
 * errors propagate as the declared exceptions.
 */
/* fun checkFileType(input: n_2): Boolean {
    val scratch = v(8)
    val riffFormat = e_2.do_(input, scratch).do_
    // 'RIFF' or 'RF64'
    if (riffFormat != 1380533830 && riffFormat != 1380333108) {
        return false
    }
    input.if_(0, 4, scratch.do_)
    scratch.package__2(0)
    // 'WAVE'
    if (scratch.new_() != 1463899717) {
        m_2.for_()
        return false
    }
    return true
} */

fun Context.openSubscriptionsManagement(sku: String?) {
    try {
        // Passing a sku narrows the page to that subscription for this package. Without one, the
        // general subscriptions page opens.
        val url = if (sku != null) {
            "https://play.google.com/store/account/subscriptions?sku=" + sku + "&package=" + packageName
        } else {
            "https://play.google.com/store/account/subscriptions"
        }
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    } catch (e: ActivityNotFoundException) {
        showToast(this, R.string.error_no_activity_for_action, Toast.LENGTH_LONG)
    }
}
