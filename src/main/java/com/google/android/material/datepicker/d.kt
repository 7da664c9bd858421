/*
 * Groups stateless static helpers that each perform one small step: concatenating a prefix with
 * values into strings, logging those strings, recording a parse error, summing size values, or
 * forwarding arguments to another object. No method keeps state or calls another method here, so
 * they can be called in any order.
 */
package com.google.android.material.datepicker

import android.os.Parcelable
import com.google.firebase.perf.util.Timer
import com.google.protobuf.CodedOutputStream
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.logger.IronLog
import com.ironsource.sdk.utils.Logger
import com.renlarix.sdk.StabilityHelper
import com.renlarix.sdk.exception.ErrorResult
import com.smaato.sdk.video.vast.parser.ParseError
import java.util.Arrays
import java.util.ServiceConfigurationError
import kotlin.jvm.internal.ReflectionFactory
import kotlin.reflect.jvm.internal.impl.types.model.SimpleTypeMarker
import okio.Path
import org.everit.json.schema.loader.k0
import support.TypeHolder

object d {
    // No instance can be cast to the expected type, so any non-null value fails.
    @JvmStatic
    fun break_(parcelable: Parcelable?) {
        if (parcelable != null) throw ClassCastException()
    }

    /**
     * StringBuilder.append of a null field writes "null", so "x=" with null gives "x=null".
     */
    @JvmStatic
    fun case_(prefix: String, field: org.threeten.bp.temporal.f?): String {
        return StringBuilder(prefix).append(field).toString()
    }

    /**
     * The timer's value reaches target before reported is handed on; reported may be null and is
     * passed through unchanged.
     */
    @JvmStatic
    fun catch_(timer: Timer, target: com.google.firebase.perf.metrics.d, reported: com.google.firebase.perf.metrics.d?) {
        target.catch_(timer.do_())
        com.google.firebase.perf.network.h_2.for_(reported)
    }

    /**
     * The message and cause are wrapped in a new Exception, so each call adds exactly one entry to
     * errors; repeated calls add duplicates.
     */
    @JvmStatic
    fun class_(message: String?, cause: Exception?, name: String?, errors: MutableList<ParseError>) {
        errors.add(ParseError.buildFrom(name, Exception(message, cause)))
    }

    @JvmStatic
    fun const_(prefix: String, middle: String?, suffix: String?, tag: String?) {
        Logger.i(tag, StringBuilder(prefix).append(middle).append(suffix).toString())
    }

    /**
     * The four terms are added with plain Int arithmetic, which wraps silently on overflow.
     */
    @JvmStatic
    fun do_(value: Int, first: Int, second: Int, third: Int): Int {
        return com.google.crypto.tink.shaded.protobuf.n_2.x(value) + first + second + third
    }

    /**
     * The caller's builder is mutated, so its earlier contents stay in front of the appended
     * class.
     */
    @JvmStatic
    fun else_(reflection: ReflectionFactory, javaClass: Class<*>?, builder: StringBuilder): String {
        return builder.append(reflection.getOrCreateKotlinClass(javaClass)).toString()
    }

    /**
     * Whatever the builder already holds is logged ahead of first and second.
     */
    @JvmStatic
    fun final_(builder: StringBuilder, first: String?, second: String?, log: IronLog) {
        builder.append(first)
        builder.append(second)
        log.verbose(builder.toString())
    }

    @JvmStatic
    fun for_(prefix: String, middle: String?, suffix: String?, tag: String?, data: String?): com.ironsource.sdk.data.f {
        Logger.i(tag, StringBuilder(prefix).append(middle).append(suffix).toString())
        return com.ironsource.sdk.data.f(data)
    }

    @JvmStatic
    fun goto_(prefix: String, marker: SimpleTypeMarker?, suffix: String?): StringBuilder {
        return StringBuilder(prefix).append(marker).append(suffix)
    }

    @JvmStatic
    fun if_(index: Int, source: com.annimon.stream.e_2): com.annimon.stream.e_2 {
        return source.for_(k0(index))
    }

    @JvmStatic
    fun super_(holder: TypeHolder?) {
        if (holder != null) throw ClassCastException()
    }

    // Yields the single bundled zone rules provider in place of a service loader lookup.
    @JvmStatic
    fun this_(): Iterator<org.threeten.bp.zone.b> {
        try {
            return listOf(org.threeten.bp.zone.b()).iterator()
        } catch (e: Throwable) {
            throw ServiceConfigurationError(e.message, e)
        }
    }

    @JvmStatic
    fun throw_(values: Array<Any?>, count: Int, bridge: com.ironsource.mediationsdk.testSuite.adBridge.a_2, name: String?, unit: IronSource.AD_UNIT?) {
        com.ironsource.mediationsdk.testSuite.adBridge.a_2.a(
            bridge,
            name,
            unit,
            com.bumptech.glide.e_2.j(
                Arrays.copyOf(values, count)
            )
        )
    }

    @JvmStatic
    fun try_(prefix: String, path: Path?): String {
        return StringBuilder(prefix).append(path).toString()
    }

    @JvmStatic
    fun new_(message: String?, exception: Throwable?, error: Throwable): ErrorResult<Throwable> {
        // The logged exception and the returned error are separate arguments and may differ.
        StabilityHelper.logException(message, exception)
        return ErrorResult(error)
    }

    @JvmStatic
    fun while_(value: Int, first: Int, second: Int, third: Int): Int {
        // computeUInt32SizeNoTag gives the varint byte count, so value 300 takes 2 bytes and
        // while_(300, 1, 2, 3) returns 8.
        return CodedOutputStream.computeUInt32SizeNoTag(value) + first + second + third
    }
}
