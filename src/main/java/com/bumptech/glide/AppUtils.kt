/*
 * Collects stateless helpers exposed to Java through @JvmStatic on a single object. JSON values
 * are turned into HashMap and ArrayList trees by three mutually recursive functions, and compared
 * structurally by two more that recurse into each other and use getKeySet. readAllBytes fills a
 * deque of growing chunks and passes it to dequeToBytes to join them; other byte helpers xor or
 * concatenate arrays and buffers. The rest draws signature strokes onto a bitmap, adjusts
 * ExoPlayer subtitle cues, builds subscription labels from billing product details, moves files
 * and scales points.
 */
package com.bumptech.glide

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PointF
import android.os.Trace
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.RelativeSizeSpan
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat

import com.brivirel.android.billing.abstraction.ProductDetails2
import com.brivirel.android.billing.abstraction.PurchaseFilters
import com.brivirel.android.billing.abstraction.SubscriptionPricingPhase
import com.brivirel.android.verification.data.SubscriptionPeriod
import com.brivirel.imagefilter.gpu.Filter
import com.brivirel.scanner.analytics.event.rename.RenameDialogSource
import com.brivirel.scanner.app.R
import com.brivirel.scanner.documents.entities.Document2
import com.brivirel.scanner.documents.entities.TuneParams
import com.brivirel.scanner.documents.entities.sign.BoundedSignStroke
import com.brivirel.scanner.documents.entities.sign.SignColor
import com.brivirel.scanner.documents.entities.sign.SignItem
import com.brivirel.scanner.rename.RenameSource
import com.brivirel.scanner.sign.drawInstructors.PointMapper
import com.brivirel.scanner.sign.drawInstructors.SignPathTransformer
import com.brivirel.scanner.sign.view.paint.SignColorPalette
import com.brivirel.scanner.sign.view.paint.SignPaint
import com.google.android.exoplayer2.util.Util
//GAP import com.google.android.gms.internal.mlkit_vision_text_common.zzit
//GAP import com.google.android.gms.internal.mlkit_vision_text_common.zziv
//GAP import com.google.android.gms.internal.mlkit_vision_text_common.zziw
//GAP import com.google.android.gms.internal.mlkit_vision_text_common.zzkc
//GAP import com.google.android.gms.internal.mlkit_vision_text_common.zzkf
//GAP import com.google.android.gms.internal.mlkit_vision_text_common.zzkg
//GAP import com.google.android.gms.internal.mlkit_vision_text_common.zzlf
//GAP import com.google.android.gms.internal.mlkit_vision_text_common.zzln
import com.google.gson.Gson
//GAP import com.google.mlkit.common.sdkinternal.MlKitContext
//GAP import com.google.mlkit.vision.text.internal.TextRecognizerImpl

import java.io.File
import java.io.IOException
import java.nio.ByteBuffer
import java.security.GeneralSecurityException
import java.util.ArrayDeque
import java.util.Arrays
import java.util.Locale
import java.util.concurrent.Executor


import kotlinx.coroutines.CancellableContinuation

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object AppUtils {
    @JvmField
    var cachedKeys: Array<String>? = null

    @JvmStatic
    fun jsonArrayToList(array: JSONArray): ArrayList<Any?> {
        // Converts each element through toJavaValue, so nested arrays and objects become lists and
        // maps at every depth while element order and positions are kept.
        val list = ArrayList<Any?>(array.length())
        for (i in 0 until array.length()) {
            list.add(toJavaValue(array.opt(i)))
        }
        return list
    }


    /**
     * Maps a month count to a label: 12 gives the year string, 1 the month string, any other
     * non-null count the month plural with the count filled in (3 gives the plural for 3), and
     * null gives an empty string.
     */
    @JvmStatic
    fun getPeriodLabel(resources: Resources, trialCycleCount: Int?): String {
        return if (trialCycleCount == 12) {
            resources.getString(R.string.year)
        } else if (trialCycleCount == 1) {
            resources.getString(R.string.month)
        } else if (trialCycleCount != null) {
            resources.getQuantityString(R.plurals.month_count_plural, trialCycleCount, trialCycleCount)
        } else {
            ""
        }
    }

    /**
     * Draws each stroke onto the given bitmap, which must be mutable for Canvas to wrap it. The
     * strokes are first changed in place: a zero width becomes the default eraser width, and a
     * null color or a color of 1 is replaced with the palette color for the stroke's sign color.
     * Each stroke becomes a SignItem carrying transformed draw instructions, and the items are
     * drawn in list order, so later strokes paint over earlier ones.
     */
    @JvmStatic
    fun drawSignatures(
        bitmap: Bitmap,
        defaultSignEraserStroke: Float,
        strokes: List<BoundedSignStroke>
    ) {
        // The point mapper returns the offset that centres a w by h box inside an aw by ah area:
        // for 100 by 50 inside 300 by 150 it yields (100, 50).
        val pathInstructionScaler = SignPathTransformer(
            defaultSignEraserStroke,
            //GAP com.brivirel.scanner.premium.canceledTrial.CanceledTrialActions() (its mapPoint centres; out of the build)
            PointMapper { w, h, aw, ah, _ -> PointF(aw / 2 - w / 2, ah / 2 - h / 2) }
        )
        val signItems = strokes.map { item ->
            if (item.strokeWidth == 0f) {
                item.strokeWidth = defaultSignEraserStroke
            }
            // The transformer's line width is shared across strokes, so it must be set for each
            // stroke before transformPath runs.
            pathInstructionScaler.lineWidth = item.strokeWidth
            val bounds = item.bounds
            // Width and height come from the stroke's own bounds, and the last argument is passed
            // as zero.
            val drawInstructions = pathInstructionScaler.transformPath(
                item,
                bounds.width(),
                bounds.height(),
                0F
            )
            if (item.color == null || item.color == 1) {
                item.color = SignColorPalette.colorOf(item.signColor)
            }
            SignItem(
                item.strokeId,
                item.startTime,
                item.endTime,
                item.offsetX,
                item.offsetY,
                item.points.map { PointF(it.offsetX, it.offsetY) },
                item.bounds,
                drawInstructions,
                item.signColor,
                item.color
            )
        }
        val canvas = Canvas(bitmap)
        val paint = SignPaint()
        signItems.forEach { signItem ->
            val path = signItem.signPath.path
            val rect = signItem.bounds
            // Moves the path by the bounds' top-left corner so the bounds-relative instructions
            // land at the stroke's position on the bitmap; this offsets the path object in place.
            path.offset(rect.left, rect.top)
            paint.strokeWidth = signItem.strokeWidth
            val signType = signItem.signColor
            if (paint.signColor != signType &&
                signType != SignColor.Color
            ) {
                paint.setColor(SignColorPalette.colorOf(signType))
            }
            paint.signColor = signType
            // The color actually drawn is the item's color, falling back to the palette color for
            // its sign color when null; it replaces whatever the branch above set.
            val color = signItem.color ?: SignColorPalette.colorOf(signItem.signColor)
            paint.setColor(color)
            canvas.drawPath(path, paint)
        }
    }

//GAP     @JvmStatic
//GAP     fun getTextRecognizer(options: com.google.mlkit.vision.text.latin.a_2): TextRecognizerImpl {
//GAP         val componentRegistrar = MlKitContext.getInstance().get(com.google.mlkit.vision.text.internal.k_2::class.java)
//GAP         val textRecognizerOptionsManager =
//GAP             componentRegistrar.do_.get(options) as com.google.mlkit.vision.text.internal.a_2
//GAP         val executor = options.if_ ?: (componentRegistrar.if_.do_.get() as Executor)
//GAP         val logger = zzln.zzb(options.if_())
//GAP         val recognizer = TextRecognizerImpl(textRecognizerOptionsManager, executor)
//GAP         val logEvent = zziw()
//GAP         logEvent.zze(if (options.do_()) zzit.TYPE_THICK else zzit.TYPE_THIN)
//GAP         val recognizerOptions = zzkc()
//GAP         val languageOptions = zzkf()
//GAP         languageOptions.zza(zzkg.LATIN)
//GAP         recognizerOptions.zze(languageOptions.zzc())
//GAP         logEvent.zzg(recognizerOptions.zzf())
//GAP         logger.zzc(zzlf.zze(logEvent, 1), zziv.ON_DEVICE_TEXT_CREATE)
//GAP         return recognizer
//GAP     }

    @JvmStatic
    fun getKeyArray(json: JSONObject?): Array<String?>? {
        // Returns null rather than an empty array for a null or key-less object; otherwise the
        // array has exactly length() slots holding the keys in the object's iterator order.
        if (json != null && json.length() != 0) {
            val keys = arrayOfNulls<String>(json.length())
            val iterator = json.keys()
            var i = 0
            while (iterator.hasNext()) {
                keys[i] = iterator.next()
                i++
            }
            return keys
        }
        return null
    }

    @JvmStatic
    fun jsonObjectToMap(json: JSONObject): HashMap<String, Any?> {
        // Each value passes through toJavaValue, so nested objects and arrays are converted
        // recursively; the HashMap does not keep the JSON object's key order.
        val map = HashMap<String, Any?>(json.length())
        json.keys().forEach {
            map[it] = toJavaValue(json.opt(it))
        }
        return map
    }

    /**
     * Only JSONObject and JSONArray are converted; anything else, including strings, numbers,
     * booleans and JSONObject.NULL, is returned as the same reference.
     */
    @JvmStatic
    fun toJavaValue(from: Any?): Any? {
        var to = from
        if (from is JSONObject) {
            to = jsonObjectToMap(from)
        } else if (from is JSONArray) {
            to = jsonArrayToList(from)
        }
        return to
    }

    /**
     * Reads the stream to its end into a deque of chunks, then joins them; the stream is not
     * closed here. Output is capped at 2147483639 bytes, which is Int.MAX_VALUE minus 8, and an
     * OutOfMemoryError is thrown if input remains past that.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun readAllBytes(inputStream: java.io.InputStream) : ByteArray {
        val byteArrayChunks = ArrayDeque<ByteArray>(20)
        val bufferIncrFactor = 2
        val limit = 2147483639
        var totalReadBytes = 0
        // Integer.highestOneBit(0) is 0, so the first chunk is always 128 bytes.
        var bufferLength = Math.min(8192, Math.max(128, Integer.highestOneBit(0) * 2))
        while (totalReadBytes < limit) {
            // Caps the last chunk so the total never passes limit.
            val chunkSize = Math.min(bufferLength, limit - totalReadBytes)
            val byteArrayChunk = ByteArray(chunkSize)
            byteArrayChunks.add(byteArrayChunk)
            var chunkOffset = 0
            while (chunkOffset < chunkSize) {
                val readBytes = inputStream.read(byteArrayChunk, chunkOffset, chunkSize - chunkOffset)
                // End of stream can arrive partway through a chunk; totalReadBytes, not the chunk
                // sizes, tells dequeToBytes how many bytes are real.
                if (readBytes == -1) {
                    return dequeToBytes(byteArrayChunks, totalReadBytes)
                }
                chunkOffset += readBytes
                totalReadBytes += readBytes
            }
            // Chunks grow fourfold below 4096 and twofold after: 128, 512, 2048, 8192, 16384,
            // 32768 and so on. The product is computed as a Long and clamped, so growing a large
            // size cannot wrap negative.
            val nextBufferLength = bufferLength.toLong() * if (bufferLength < 4096) 4 else bufferIncrFactor
            bufferLength = if (nextBufferLength > Int.MAX_VALUE) {
                Int.MAX_VALUE
            } else if (nextBufferLength < Int.MIN_VALUE) {
                Int.MIN_VALUE
            } else {
                nextBufferLength.toInt()
            }

        }
        // Reached only after exactly limit bytes were stored; one extra read tells a stream of
        // exactly that size apart from a longer one.
        if (inputStream.read() != -1) {
            throw OutOfMemoryError("input is too large to fit in a byte array")
        }
        return dequeToBytes(byteArrayChunks, limit)
    }

    @JvmStatic
    fun dequeToBytes(deque: ArrayDeque<ByteArray>, totalLength: Int): ByteArray {
        // Joins chunks in deque order into one array of totalLength bytes, removing chunks from
        // the deque as it goes. An empty deque gives an empty array whatever totalLength is.
        if (deque.isEmpty()) {
            return ByteArray(0)
        }
        val first = deque.remove()
        // When the first chunk is exactly full it is returned without copying.
        if (first.size == totalLength) {
            return first
        }
        var remaining = totalLength - first.size
        // copyOf pads or truncates the first chunk to totalLength. With a 128-byte first chunk and
        // 50 bytes read, the result is the first 50 bytes and remaining is negative, so the loop
        // is skipped; with 600 bytes read, 128 come from the first chunk and 472 from the 512-byte
        // second one.
        val result = Arrays.copyOf(first, totalLength)
        var offset = totalLength - remaining
        while (remaining > 0) {
            var buf = deque.remove()
            // Only the filled prefix of the last chunk is copied.
            var chunk = Math.min(remaining, buf.size)
            System.arraycopy(buf, 0, result, offset, chunk)
            offset += chunk
            remaining -= chunk
        }
        return result
    }

    @JvmStatic
    fun xorEqualLengthArrays(x: ByteArray, y: ByteArray): ByteArray {
        // Throws IllegalArgumentException when the lengths differ; otherwise returns a new array
        // holding the bytewise xor.
        require(x.size == y.size) { "The lengths of x and y should match." }
        return xorBytes(x, 0, y, 0, x.size)
    }

    @JvmStatic
    fun xorBytes(
        xBuffer: ByteArray,
        xOffset: Int,
        yBuffer: ByteArray,
        yOffset: Int,
        length: Int
    ): ByteArray {
        // The bounds are checked as size minus length against the offset, which keeps offset plus
        // length from overflowing Int in the comparison.
        require(!(length < 0 || xBuffer.size - length < xOffset || yBuffer.size - length < yOffset)) { "That combination of buffers, offsets and length to xor result in out-of-bond accesses." }
        val output = ByteArray(length)
        for (i in 0 until length) {
            output[i] =
                (xBuffer[xOffset + i].toInt() xor yBuffer[yOffset + i].toInt()).toByte()
        }
        return output
    }

    @JvmStatic
    fun xorBuffers(
        output: ByteBuffer,
        xBuffer: ByteBuffer,
        yBuffer: ByteBuffer,
        count: Int
    ) {
        // Reads both sources and writes output at their current positions, advancing all three by
        // count; each buffer must have at least count bytes remaining, or the call throws before
        // any buffer is touched.
        require(!(count < 0 || xBuffer.remaining() < count || yBuffer.remaining() < count || output.remaining() < count)) { "That combination of buffers, offsets and length to xor result in out-of-bond accesses." }
        for (i in 0 until count) {
            output.put((xBuffer.get().toInt().xor(yBuffer.get().toInt())).toByte())
        }
    }

    @JvmStatic
    fun beginTraceSection(label: String) {
        // android.os.Trace exists only from API 18, so on older versions this does nothing; each
        // call must be paired with endTraceSection on the same thread.
        if (Util.SDK_INT  >= 18) {
            Trace.beginSection(label)
        }
    }

    @JvmStatic
    fun endTraceSection()  {
        if (Util.SDK_INT >= 18) {
            Trace.endSection()
        }
    }

    @JvmStatic
    fun scaleByMode(mode: Int, value: Float, cellWidth: Int, cellHeight: Int): Float {
        // -3.4028235E38 is -Float.MAX_VALUE, returned when the input is that value or the mode is
        // not 0, 1 or 2. Mode 1 scales by cellWidth, mode 0 by cellHeight, and mode 2 returns the
        // value unchanged: 0.05 in mode 0 with cellHeight 400 gives 20.
        if (value == -3.4028235E38F) {
            return -3.4028235E38f
        } else if (mode == 1) {
            return value * cellWidth
        } else if (mode == 0) {
            return value * cellHeight
        } else {
            return if (mode == 2) {
                value
            } else {
                -3.4028235E38f
            }
        }
    }

    @JvmStatic
    fun stripSizeSpans(cue: com.google.android.exoplayer2.text.Cue.Builder) {
        // Clears the builder's text size by setting -Float.MAX_VALUE with type Integer.MIN_VALUE,
        // then strips every AbsoluteSizeSpan and RelativeSizeSpan from the text; other spans stay.
        cue.setTextSize(-3.4028235E38f, Integer.MIN_VALUE)

        val text = cue.text
        if (text is Spanned) {
            // Spanned text that is not Spannable cannot have spans removed, so it is first
            // replaced by a SpannableString copy; text that is not Spanned at all carries no spans
            // and is left alone.
            if (text !is Spannable) {
                cue.setText(SpannableString.valueOf(text))
            }
            val cueText = cue.text as Spannable
            for (span in cueText.getSpans(0, cueText.length, Any::class.java)) {
                if (span is AbsoluteSizeSpan) {
                    cueText.removeSpan(span)
                } else if (span is RelativeSizeSpan) {
                    cueText.removeSpan(span)
                }
            }
        }
    }

    @JvmStatic
    fun <T> resumeSafely(value: Result<T>, cont: CancellableContinuation<T>) {
        try {
            // Resumes only while the continuation is active, so a cancelled or completed one is
            // skipped; any Throwable raised during the resume is swallowed and not reported.
            if (cont.isActive) {
                cont.resumeWith(value)
            }
        } catch (ignored: Throwable) {
        }
    }

    @JvmStatic
    fun toRenameDialogSource(source: RenameSource): RenameDialogSource =
        when (source) {
            RenameSource.CombineFiles -> RenameDialogSource.CombineFiles
            RenameSource.Fab -> RenameDialogSource.Fab
            RenameSource.Camera -> RenameDialogSource.CameraView
            RenameSource.Preview -> RenameDialogSource.PagePreview
            else -> RenameDialogSource.CameraView
        }

    @JvmStatic
    fun moveFile(src: File, targetFile: File, overwrite: Boolean): Boolean {
        // An existing target is deleted recursively when overwrite is true, returning false if
        // that fails; without overwrite the call throws IllegalStateException. Missing parent
        // directories are created, and for a directory source the target directory is made before
        // renameTo, whose result is returned and can be false, for example across file systems.
        if (targetFile.exists()) {
            if (overwrite) {
                if (!targetFile.deleteRecursively())
                    return false
            } else
                error("Destination folder already exists")
        }

        // takeIf skips mkdirs when the parent already exists, since mkdirs returns false for an
        // existing directory.
        targetFile.parentFile?.takeIf { !it.exists() }
            ?.run {
                if (!mkdirs()) {
                    return false
                }
            }

        if (src.isDirectory && !targetFile.mkdir()) {
            return false
        }

        return src.renameTo(targetFile)
    }

    @JvmStatic
    fun scalePoint(pt: PointF, scale: Float) = PointF(pt.x * scale, pt.y * scale)

    @JvmStatic
    fun distance(ptA: PointF, ptB: PointF): Double {
        // Converts to Double before subtracting and uses hypot, giving for example 5.0 between
        // (0,0) and (3,4).
        return Math.hypot(ptB.x.toDouble() - ptA.x, ptB.y.toDouble() - ptA.y)
    }

    @JvmStatic
    fun scaleBy(pt: org.opencv.core.Point, factor: Double) {
        // Scales the OpenCV point in place; a zero, infinite or NaN factor throws
        // IllegalStateException before either coordinate changes.
        check(factor != 0.0 && !factor.isInfinite() && !factor.isNaN()) { "X scale factor have to be a finite and not 0 value" }
        check(factor != 0.0 && !factor.isInfinite() && !factor.isNaN()) { "Y scale factor have to be a finite and not 0 value" }
        pt.x *= factor
        pt.y *= factor
    }


    @JvmStatic
    fun isNullOrEmpty(string : String?): Boolean {
        // Only null and the zero-length string count; a string of spaces returns false.
        return string == null || string == ""
    }

    @JvmStatic
    @Throws(JSONException::class)
    fun jsonArrayEquals(expected: JSONArray, actual: Any?): Boolean {
        // Compares element by element in order, recursing through jsonObjectEquals and itself for
        // nested containers. Leaves are compared with equals, so numbers of different boxed types,
        // such as Integer 1 and Long 1, are unequal. Anything that is not a JSONArray gives false.
        if (actual !is JSONArray) {
            return false
        }
        val expectedLength = expected.length()
        if (expectedLength != actual.length()) {
            return false
        }

        for (i in 0 until expectedLength) {
            val expectedItem: Any = expected.get(i)
            val actualItem: Any = actual.get(i)
            if (expectedItem is JSONObject) {
                if (!jsonObjectEquals(expectedItem, actualItem)) {
                    return false
                }
            } else if (expectedItem is JSONArray) {
                if (!jsonArrayEquals(expectedItem, actualItem)) {
                    return false
                }
            } else
                if (expectedItem != actualItem) {
                    return false
                }
        }

        return true
    }

    @JvmStatic
    fun jsonObjectEquals(expected: JSONObject, actual: Any?): Boolean {
        // Key sets must match with order ignored, because LinkedHashSet equality is set equality;
        // values under each key are then compared the same way jsonArrayEquals compares elements.
        if (actual !is JSONObject) {
            return false
        }
        val keys = getKeySet(expected)
        if (keys != getKeySet(actual)) {
            return false
        }

        for (key in keys) {
            val expectedItem: Any = expected.get(key)
            val actualItem: Any = actual.get(key)
            if (expectedItem is JSONObject) {
                if (!jsonObjectEquals(expectedItem, actualItem)) {
                    return false
                }
            } else if (expectedItem is JSONArray) {
                if (!jsonArrayEquals(expectedItem, actualItem)) {
                    return false
                }
            } else
                if (expectedItem != actualItem) {
                    return false
                }
        }

        return true
    }

    @JvmStatic
    fun toBoxedType(primitiveClass: Class<*>): Class<*> {
        // Maps each of the eight primitive classes and void to its wrapper class; any other class,
        // including wrappers and reference types, is returned unchanged.
        return if (primitiveClass == Int::class.javaPrimitiveType) {
            Int::class.javaObjectType
        } else if (primitiveClass == Float::class.javaPrimitiveType) {
            Float::class.javaObjectType
        } else if (primitiveClass == Byte::class.javaPrimitiveType) {
            Byte::class.javaObjectType
        } else if (primitiveClass == Double::class.javaPrimitiveType) {
            Double::class.javaObjectType
        } else if (primitiveClass == Long::class.javaPrimitiveType) {
            Long::class.javaObjectType
        } else if (primitiveClass == Char::class.javaPrimitiveType) {
            Char::class.javaObjectType
        } else if (primitiveClass == Boolean::class.javaPrimitiveType) {
            Boolean::class.javaObjectType
        } else if (primitiveClass == Short::class.javaPrimitiveType) {
            Short::class.javaObjectType
        } else if (primitiveClass == Void.TYPE) {
            Void::class.java
        } else {
            primitiveClass
        }
    }

    @JvmStatic
    fun setStartDrawable(@DrawableRes drawable: Int, textView: TextView) {
        // Replaces only the start drawable, keeping top, end and bottom from the view's current
        // relative drawables, and sizes all four to their intrinsic bounds.
        val resDrawable = ContextCompat.getDrawable(textView.context, drawable)
        val drawables = TextViewCompat.getCompoundDrawablesRelative(textView)
        drawables[0] = resDrawable
        TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(textView, resDrawable, drawables[1], drawables[2], drawables[3])
    }

    @JvmStatic
    fun getOfferId(it: com.brivirel.android.billing.abstraction.ProductDetails2): String? {
        // Returns the formatted price of the first pricing phase of the offer from
        // PurchaseFilters.findSingleMatch. A null at any step gives null; a first phase of another
        // type fails the cast with ClassCastException.
        return PurchaseFilters.findSingleMatch(it)
            ?.pricingPhases
            ?.let { phases -> phases.firstOrNull() as SubscriptionPricingPhase? }
            ?.formattedPrice
    }

    @JvmStatic
    fun getPricingPhase(it: com.brivirel.android.billing.abstraction.ProductDetails2): SubscriptionPeriod? {
        // Uses findFirstWithFor rather than findSingleMatch and returns the billing period of the
        // first pricing phase, or null when no offer or phase is found.
        return PurchaseFilters.findFirstWithFor(it)
            ?.pricingPhases
            ?.let { phases -> phases.firstOrNull() as SubscriptionPricingPhase? }
            ?.billingPeriod
    }

    @JvmStatic
    fun getKeySet(it: JSONObject): LinkedHashSet<String> {
        // LinkedHashSet keeps the object's key iteration order; jsonObjectEquals relies only on
        // its set equality.
        return LinkedHashSet<String>().apply {
            it.keys().forEach { add(it) }
        }
    }

    @JvmStatic
    fun getRenewalMessage(
        it: com.brivirel.android.billing.abstraction.ProductDetails2,
        date: String,
        resources: Resources
    ): String {
        // The trial prefix counts the billing period's totalDays, not months; when that is null
        // the message is only the renewal string formatted with date. With 7 days, the result is
        // the plural prefix for 7, a space, then the renewal text.
        val trialCycleCount = getPricingPhase(it)?.totalDays?.value
        val trialPrefix =  if (trialCycleCount != null) {
            "${resources.getQuantityString(R.plurals.renews_trial_prefix, trialCycleCount, trialCycleCount)} "
        } else ""
        val mainMessage =  resources.getString(R.string.renew_at_until_cancel, date)

        return trialPrefix + mainMessage
    }

    @JvmStatic
    fun getTrialCycleCount(it: com.brivirel.android.billing.abstraction.ProductDetails2): Int? {
        // Reads totalMonths of the first pricing phase's billing period from the single matching
        // offer; the value suits getPeriodLabel, which turns 1 and 12 into the month and year
        // labels.
        return PurchaseFilters.findSingleMatch(it)
            ?.pricingPhases
            ?.let { phases -> phases.firstOrNull() as SubscriptionPricingPhase? }
            ?.billingPeriod
            ?.totalMonths
            ?.value
    }

    /**
     * Concatenates the given byte arrays.
     */
    @JvmStatic
    @Throws(GeneralSecurityException::class)
    fun concatBytes(vararg buffers: ByteArray): ByteArray {
        // Checks each size against what is left below Int.MAX_VALUE before adding, so the sum can
        // never wrap negative; an oversized total throws GeneralSecurityException instead of
        // allocating.
        var totalLen = 0
        for (buffer in buffers) {
            if (totalLen > Int.MAX_VALUE - buffer.size) {
                throw GeneralSecurityException("exceeded size limit")
            }
            totalLen += buffer.size
        }
        val res = ByteArray(totalLen)
        var pos = 0
        for (buffer in buffers) {
            System.arraycopy(buffer, 0, res, pos, buffer.size)
            pos += buffer.size
        }
        return res
    }

    @JvmStatic
    fun getFilterSettings(
        document: Document2?,
        filter: Filter
    ): TuneParams {
        // Both a null document and a document with no entry under the filter's enum name fall back
        // to defaults: ORIGINAL gets TuneParams(0.0F, 2) and every other filter gets
        // TuneParams(0f, 1f, 2f).
        if (document == null) {
            return when (filter) {
                Filter.ORIGINAL -> TuneParams(0.0F, 2)
                else -> TuneParams(0f, 1f, 2f)
            }
        }
        val filterName = filter.name
        val filterSettings = document.filters[filterName]
            ?: return when (filter) {
                Filter.ORIGINAL -> TuneParams(0.0F, 2)
                else -> TuneParams(0f, 1f, 2f)
            }

        // The stored entry must be a JSON string; a value of another type fails the cast, and Gson
        // parses it into a new TuneParams on each call.
        return Gson().fromJson(filterSettings as String, TuneParams::class.java)
    }

    @JvmStatic
    fun nameToLowerCase(value: Enum<*>): String {
        return value.name.lowercase(Locale.ENGLISH)
    }
}
