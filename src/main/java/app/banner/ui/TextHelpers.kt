// Uses internal Compose runtime and coroutine types.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:JvmName("TextHelpers")

package app.banner.ui

import android.net.Uri
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Measurable
import kotlin.jvm.internal.Ref

/**
 * copyOf(count) keeps the first `count` arguments and pads with nulls if `count` exceeds the array
 * size.
 */
fun logTagged(tree: timber.log.Timber.Forest, tag: String, args: Array<Any?>, count: Int, message: String) {
    tree.tag(tag)
    tree.i(message, *args.copyOf(count))
}

/**
 * append(Int) writes decimal digits: ("item ", 3, "/") gives "item 3/".
 */
fun joinStringIntString(prefix: String, value: Int, suffix: String): String {
    return StringBuilder(prefix).append(value).append(suffix).toString()
}

/*GAP fun rememberCanceller(
    scope: kotlinx.coroutines.internal.f,
    composer: ComposerImpl
): CompositionScopedCoroutineScopeCanceller {
    // The canceller is handed to the composer before it is returned.
    val canceller = CompositionScopedCoroutineScopeCanceller(scope)
    composer.throw_(canceller)
    return canceller
} GAP*/

fun joinStringIntStringInt(prefix: String, first: Int, middle: String, second: Int): String {
    return StringBuilder(prefix).append(first).append(middle).append(second).toString()
}

fun joinStringIntStringIntString(
    prefix: String,
    first: Int,
    middle: String,
    second: Int,
    suffix: String
): String {
    return StringBuilder(prefix).append(first).append(middle).append(second).append(suffix).toString()
}

fun joinStringLong(prefix: String, value: Long): String {
    return StringBuilder(prefix).append(value).toString()
}

/*GAP fun invokeAndEndTwice(
    key: Int,
    content: Function2<Any?, Any?, Any?>,
    composer: ComposerImpl,
    first: Boolean,
    second: Boolean
) {
    content.invoke(composer, key)
    composer.i(first)
    composer.i(second)
} GAP*/

/**
 * For example, value 5, origin 2, scale 3 and offset 1 give (5 - 2) * 3 + 1 = 10.
 */
fun scaleAndShift(value: Float, origin: Float, scale: Float, offset: Float): Float {
    return (value - origin) * scale + offset
}

/*GAP fun startGroupsAndReadValue(composer: Composer, firstKey: Int, secondKey: Int): Any? {
    composer.static_(firstKey)
    composer.static_(secondKey)
    return composer.switch_()
} GAP*/

/*GAP fun appendColorAndText(color: Long, builder: StringBuilder, text: String) {
    builder.append(Color.this_(color))
    builder.append(text)
} GAP*/

fun joinStringUri(prefix: String, uri: Uri): String {
    return StringBuilder(prefix).append(uri).toString()
}

/*GAP fun endFourTimes(composer: ComposerImpl, first: Boolean, second: Boolean, third: Boolean, fourth: Boolean) {
    composer.i(first)
    composer.i(second)
    composer.i(third)
    composer.i(fourth)
} GAP*/

/**
 * Int arithmetic wraps on overflow. For example, value 1, previous 0 and multiplier 31 give 31.
 */
fun hashLongWith(value: Long, previous: Int, multiplier: Int): Int {
    return (value.hashCode() + previous) * multiplier
}

/**
 * The element type comes from the runtime array, so a String array yields a String array. A
 * negative size throws.
 */
fun newArrayOfSameType(array: Array<out Any?>, size: Int): Any {
    return java.lang.reflect.Array.newInstance(array.javaClass.componentType, size)
}

fun hashFloatWith(value: Float, previous: Int, multiplier: Int): Int {
    return (value.hashCode() + previous) * multiplier
}

fun appendLongAndText(builder: StringBuilder, value: Long, text: String): String {
    builder.append(value)
    builder.append(text)
    return builder.toString()
}

fun appendBooleanAndText(builder: StringBuilder, value: Boolean, text: String): String {
    builder.append(value)
    builder.append(text)
    return builder.toString()
}

/*GAP fun measureIntoList(
    measurable: Measurable,
    constraints: Long,
    placeables: ArrayList<Any?>,
    index: Int,
    step: Int
): Int {
    placeables.add(measurable.volatile_(constraints))
    // Returns the index advanced by `step`, so callers can walk with strides other than 1.
    return index + step
} GAP*/

fun appendThreeStrings(builder: StringBuilder, first: String, second: String, third: String) {
    builder.append(first)
    builder.append(second)
    builder.append(third)
}

/*GAP fun invokeAndCloseGroups(content: Function2<Any?, Any?, Any?>, composer: Composer, key: Int?) {
    content.invoke(composer, key)
    composer.transient_()
    composer.while_()
    composer.transient_()
    composer.transient_()
} GAP*/

/*GAP fun newObjectRefAfterCheck(result: Any?): Ref.ObjectRef<Any?> {
    kotlin.h_2.if_(result)
    return Ref.ObjectRef<Any?>()
} GAP*/

/*GAP fun updateAndApply(value: Int, composer: Composer, applyValue: Int, block: Function2<Any?, Any?, Any?>) {
    composer.throw_(value)
    composer.catch_(applyValue, block)
} GAP*/

/*GAP fun updateAndApplyOnImpl(value: Int, composer: ComposerImpl, applyValue: Int, block: Function2<Any?, Any?, Any?>) {
    composer.throw_(value)
    composer.catch_(applyValue, block)
} GAP*/

fun appendFloatAndChar(builder: StringBuilder, value: Float, suffix: Char): String {
    builder.append(value)
    builder.append(suffix)
    return builder.toString()
}

/*GAP fun invokeContentAndStartGroup(
    changed: Int,
    content: ComposableLambdaImpl,
    updater: SkippableUpdater<*>,
    composer: Composer,
    key: Int
) {
    content.invoke(updater, composer, changed)
    composer.static_(key)
} GAP*/

/**
 * For example, ("[abc]", 1, 1) gives "abc". It throws when startIndex exceeds length - endCount.
 */
fun trimBothEnds(text: String, endCount: Int, startIndex: Int): String {
    return text.substring(startIndex, text.length - endCount)
}

fun appendIntAndChar(builder: StringBuilder, value: Int, suffix: Char): String {
    builder.append(value)
    builder.append(suffix)
    return builder.toString()
}

/*GAP fun invokeContentAndStartGroupOnImpl(
    changed: Int,
    content: ComposableLambdaImpl,
    updater: SkippableUpdater<*>,
    composer: ComposerImpl,
    key: Int
) {
    content.invoke(updater, composer, changed)
    composer.static_(key)
} GAP*/

/**
 * Boolean.hashCode is 1231 for true and 1237 for false, so (true, 0, 31) gives 38161.
 */
fun hashBooleanWith(value: Boolean, previous: Int, multiplier: Int): Int {
    return (value.hashCode() + previous) * multiplier
}

fun appendLongAndChar(builder: StringBuilder, value: Long, suffix: Char): String {
    builder.append(value)
    builder.append(suffix)
    return builder.toString()
}
