/*
 * Collects unrelated top-level helpers that share only a package. They cover Kotlin reflection
 * support that resolves a descriptor's type to a Java class and either calls its "unbox-impl"
 * method or wraps a caller, and org.json conversion into plain maps and lists. They also build
 * ad-revenue JSON and Firebase components, check image permissions, load drawables, compute
 * geometry for rotated text boxes and map billing results. Most functions keep no state.
 * themeWrapperEnabled is turned off for good by getDrawable after a NoClassDefFoundError, and
 * recordReflectionCache is filled once by getRecordReflectionCache.
 */
package com.bumptech.glide

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Build
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.i_2
import com.brivirel.android.sessiontracker.SessionTracker
import com.brivirel.android.sessiontracker.TransformingFlow
import com.brivirel.scanner.library.ActionCreateFolderDialogFragment
import com.brivirel.scanner.logging.EventLogger
import com.brivirel.scanner.logging.StandardPicoEvent
import com.brivirel.scanner.logging.internal.CompositeEventLogger
import com.brivirel.scanner.documents.entities.DocumentPage
import com.brivirel.scanner.documents.entities.TuneParams
import com.brivirel.scanner.rename.RenameAction
import com.brivirel.scanner.rename.RenameFileType
import com.brivirel.scanner.rename.RenameSource
import com.brivirel.scanner.utils.ImageReadAccessType
import com.applovin.mediation.MaxAd
import com.applovin.sdk.AppLovinSdk
import com.dormevan.core.functional.Failure
import com.dormevan.core.functional.Success
import com.dormevan.experiments.network.`ExcludeFromSegmentationKt$excludeFromSegmentation$$inlined$executeCall$1`
import com.dormevan.experiments.network.`ExcludeFromSegmentationKt$excludeFromSegmentation$$inlined$executeCall$2`
import com.dormevan.monopoly.internal.BillingClientError.Code
import com.dormevan.monopoly.internal.BillingError
import com.dormevan.oracle.OracleService
import com.dormevan.oracle.`OracleServiceKt$executeCall$$inlined$createJsonSerializer$3`
import com.dormevan.oracle.models.OracleHttpRequestMethod
import com.dormevan.oracle.models.OracleRequest
import com.dormevan.pico.domain.entities.PicoEvent
import com.dormevan.serialization.json.JsonDefaults
import com.dormevan.serialization.json.ReflectiveJsonSerializer
import com.dormevan.spidersense.data.storageManager.internal.ClassFeatureMethods
import com.google.android.gms.internal.mlkit_vision_text_common.zzf
import com.google.gson.JsonObject
import com.google.gson.ReflectionAccessFilter.FilterResult
import io.reactivex.BackpressureStrategy
import java.io.Closeable
import java.lang.reflect.Method
import java.util.Collections
import kotlin.collections.builders.SetBuilder
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError
import kotlinx.coroutines.reactive.asFlow
import org.json.JSONArray
import org.json.JSONObject

/**
 * Returns o unchanged when the descriptor is an l0 for which f.for_ holds. Otherwise it finds the
 * descriptor's type with getDescriptorType, maps it to a Java class with resolveJavaClass and, if
 * a class comes back, returns the result of calling its "unbox-impl" method on o. A null type or
 * null class leaves o as it is, while a class without that method makes findUnboxMethod throw.
 */
fun unboxArgument(o: Any?, descriptor: kotlin.reflect.jvm.internal.impl.descriptors.c): Any?  {
    return if (descriptor is kotlin.reflect.jvm.internal.impl.descriptors.l0 &&
        kotlin.reflect.jvm.internal.impl.resolve.f.for_((descriptor as kotlin.reflect.jvm.internal.impl.descriptors.a1))) o
    else {
        val receiverType = getDescriptorType(descriptor)
        val javaClass = receiverType?.let  { resolveJavaClass(it) }
        if (javaClass != null) findUnboxMethod(javaClass, descriptor).invoke(o) else o
    }
}

/**
 * After calling builder.do_.try_(), returns the same builder only when do_.instanceof_ is above 0,
 * otherwise the shared SetBuilder.final_, so callers must use the returned value rather than the
 * builder they passed in.
 */
fun finalizeSet(builder: SetBuilder<*>): SetBuilder<*> {
    builder.do_.try_()
    return if (builder.do_.instanceof_ > 0) builder else SetBuilder.final_
}

/**
 * The volatile_() result wins when present. Only when it is null is abstract_() considered: a j_2
 * descriptor then yields abstract_'s type, and any other descriptor yields break_() of its else_()
 * when that is an f, or null. With neither present the result is null.
 */
fun getDescriptorType(descriptor: kotlin.reflect.jvm.internal.impl.descriptors.c): kotlin.reflect.jvm.internal.impl.types.x? {
    val volatile_ = descriptor.volatile_()
    val abstract_ = descriptor.abstract_()
    return when {
        volatile_ != null -> volatile_.type
        abstract_ != null -> when (descriptor) {
            is kotlin.reflect.jvm.internal.impl.descriptors.j_2 -> abstract_.type
            else -> (descriptor.else_() as? kotlin.reflect.jvm.internal.impl.descriptors.f)?.break_()
        }
        else -> null
    }
}

/**
 * getDeclaredMethod searches only methods declared on javaClass itself, not inherited ones. A
 * missing method becomes a KotlinReflectionInternalError naming both the class and the descriptor.
 */
fun findUnboxMethod(javaClass: Class<*>, descriptor: kotlin.reflect.jvm.internal.impl.descriptors.c): Method {
    try {
        return javaClass.getDeclaredMethod("unbox-impl")
    } catch (e: NoSuchMethodException) {
        throw KotlinReflectionInternalError("No unbox method found in inline class: $javaClass (calling $descriptor)")
    }
}

/**
 * Converts recursively through jsonToJava, so nested objects become HashMaps and nested arrays
 * ArrayLists at every depth.
 */
fun jsonObjectToMap(json: JSONObject): HashMap<String, Any?> {
    val map = HashMap<String, Any?>(json.length())
    val keys = json.keys()
    while (keys.hasNext()) {
        val key = keys.next()
        map[key] = jsonToJava(json.opt(key))
    }
    return map
}

fun jsonArrayToList(array: JSONArray): ArrayList<Any?> {
    val list = ArrayList<Any?>(array.length())
    (0 until array.length()).forEach { i ->
        list.add(jsonToJava(array.opt(i)))
    }
    return list
}

/**
 * Only JSONObject and JSONArray are converted; strings, numbers, booleans and org.json's NULL
 * sentinel come back unchanged.
 */
fun jsonToJava(o: Any?): Any? = when (o) {
    is JSONObject -> jsonObjectToMap(o)
    is JSONArray -> jsonArrayToList(o)
    else -> o
}

/**
 * Returns null rather than an empty array for a null or empty object; otherwise the array holds
 * every key in the order json.keys() yields them.
 */
fun keysOf(json: JSONObject?): Array<String?>? = if (json == null || json.length() == 0) null
else arrayOfNulls<String>(json.length())
    .apply {
        var i = 0
        json.keys().forEach { key -> this[i] = key; i ++ }
    }

fun isEmptyString(s: String?): Boolean = s == null || s == ""

/**
 * Hands c.this_ a PUT request for the given path plus three serializers sharing
 * JsonDefaults.moshi. Each is wrapped in lazy, so it is built only when first needed.
 */
suspend fun excludeFromSegmentation(
    oracleService: OracleService
): Any? {
    val moshi = JsonDefaults.moshi
    return com.google.crypto.tink.mac.c.this_(
        oracleService,
        OracleRequest(
            "v2/secret/exclude-from-segmentation",
            OracleHttpRequestMethod.PUT
        ),
        ReflectiveJsonSerializer(lazy(`ExcludeFromSegmentationKt$excludeFromSegmentation$$inlined$executeCall$1`(moshi))),
        ReflectiveJsonSerializer(lazy(`ExcludeFromSegmentationKt$excludeFromSegmentation$$inlined$executeCall$2`(moshi))),
        ReflectiveJsonSerializer(lazy(`OracleServiceKt$executeCall$$inlined$createJsonSerializer$3`(moshi)))
    )
}

/**
 * placement and creative_id are written only when non-null, so the JSON may lack those two keys;
 * mediation is always "applovin". The country code comes from the AppLovin SDK instance for the
 * given context.
 */
fun buildAdRevenueJson(ad: MaxAd, context: Context): String {
    val json = JsonObject()
    json.addProperty("revenue", ad.revenue)
    json.addProperty("country_code", AppLovinSdk.getInstance(context).configuration.countryCode)
    json.addProperty("network_name", ad.networkName)
    json.addProperty("ad_unit_id", ad.adUnitId)
    json.addProperty("ad_format", ad.format.label)
    val placement = ad.placement
    if (placement != null) {
        json.addProperty("placement", placement)
    }
    val creativeId = ad.creativeId
    if (creativeId != null) {
        json.addProperty("creative_id", creativeId)
    }
    json.addProperty("network_placement_id", ad.networkPlacement)
    json.addProperty("mediation", "applovin")
    return json.toString()
}

/**
 * Unlike createVersionComponent, also adds l_2.if_(Context::class.java) through do_ and sets case_
 * from the name and extractor instead of a fixed version string; builder.if_() runs after all
 * fields are set.
 */
fun createVersionComponentFromContext(name: String, extractor: com.google.android.exoplayer2.n_2) = run {
    val builder = com.google.firebase.components.b.if_(com.google.firebase.platforminfo.a_2::class.java)
    builder.try_ = 1
    builder.do_(com.google.firebase.components.l_2.if_(Context::class.java))
    builder.case_ = com.google.firebase.platforminfo.d(name, extractor, 0)
    builder.if_()
}

fun createVersionComponent(name: String, version: String) = run {
    val libraryVersion = com.google.firebase.platforminfo.a_2(name, version)
    val builder = com.google.firebase.components.b.if_(com.google.firebase.platforminfo.a_2::class.java)
    builder.try_ = 1
    builder.case_ = com.brivirel.scanner.legal.b(libraryVersion, 1)
    builder.if_()
}

/**
 * Returns 0 below API level R and whenever i_2.abstract_() throws any Exception, so callers always
 * get a number.
 */
fun getSafeAreaInset(): Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
    try {
        i_2.abstract_()
    } catch (e: Exception) {
        0
    }
} else {
    0
}

fun Context.hasPartialImageAccess(): Boolean {
    // Branch order decides the result: a READ_MEDIA_IMAGES grant on API 33+ is checked first, so a
    // device with both full and user-selected access reports FULL, and a READ_EXTERNAL_STORAGE
    // grant also counts as FULL. For example, API 34 with only READ_MEDIA_VISUAL_USER_SELECTED
    // granted gives PARTIAL and returns true.
    val readAccessType = when {
        // the READ_MEDIA_IMAGES is available on Android 33 and up
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED ->
            ImageReadAccessType.FULL
        // the READ_MEDIA_VISUAL_USER_SELECTED is available on Android 34 and up
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE &&
            ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED) == PackageManager.PERMISSION_GRANTED ->
            ImageReadAccessType.PARTIAL
        ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED -> ImageReadAccessType.FULL
        else -> ImageReadAccessType.DENIED
    }
    return readAccessType == ImageReadAccessType.PARTIAL
}

/**
 * Duplicate arguments collapse into one entry, and toSet keeps first-seen order.
 */
fun setOf(vararg os: Any?): Set<Any?> = if (os.isNotEmpty()) os.toSet() else emptySet()

/**
 * Calls kotlin.collections.emptySet by its full name because this function has the same name and
 * would otherwise call itself.
 */
fun <K> emptySet(): Set<K> = kotlin.collections.emptySet()

// Loads the drawable through a theme wrapper when possible and falls back to ResourcesCompat otherwise.
fun Context.getDrawable(context: Context, resId: Int, theme: Resources.Theme?): Drawable? {
    // The receiver Context and the context argument can differ: the argument supplies resources
    // and theme, while the receiver's packageName is compared below.
    try {
        if (themeWrapperEnabled) {
            return context.getThemedDrawable(resId, theme)
        }
    } catch (e: NoClassDefFoundError) {
        // themeWrapperEnabled is shared and volatile, so after one NoClassDefFoundError every
        // later call on any thread goes straight to ResourcesCompat.
        themeWrapperEnabled = false
    } catch (e: IllegalStateException) {
        // A drawable from another package is loaded without the theme wrapper
        if (packageName == context.packageName) throw e
        // Reached only when the receiver and the argument have different package names; within the
        // same package the exception is rethrown.
        return ContextCompat.getDrawable(context, resId)
    } catch (e: Resources.NotFoundException) {
        // fall through to ResourcesCompat
    }
    return ResourcesCompat.getDrawable(context.resources, resId, theme ?: context.theme)
}

/**
 * With a null theme the receiver is used directly; otherwise a ContextThemeWrapper gets the
 * theme's resource configuration immediately, because it accepts an override configuration only
 * before its resources are first used.
 */
fun Context.getThemedDrawable(@DrawableRes resId: Int, theme: Resources.Theme?): Drawable? {
    val context = theme?.let {
        ContextThemeWrapper(this@getThemedDrawable, theme).apply { applyOverrideConfiguration(theme.resources.configuration) }
    } ?: this
    return AppCompatResources.getDrawable(context, resId)
}

var perfLogger: com.google.firebase.perf.logging.b? = null
var recordReflectionCache: ClassFeatureMethods? = null
@Volatile
var themeWrapperEnabled = true

/**
 * Treats g_ as a one-element context: returns it only when its key equals h_.
 */
fun getElement(g_: CoroutineContext.Element, h_: CoroutineContext.Key<*>): CoroutineContext.Element? =
if (g_.key == h_) g_ else null

/**
 * Removing g_'s own key leaves an empty context; any other key leaves g_ as it is.
 */
fun minusKey(g_: CoroutineContext.Element, h_: CoroutineContext.Key<*>): CoroutineContext =
if (g_.key == h_) EmptyCoroutineContext else g_

/**
 * Corner 0 is (zza, zzb), corner 1 lies zzc along the angle zze (degrees) from it, corner 2 lies
 * zzd perpendicular from corner 1, and corner 3 closes the parallelogram. For zza=0, zzb=0,
 * zzc=10, zzd=5, zze=90: corner 1 is (0, 10), corner 2 is (-5, 10), corner 3 is (0 + -5 - 0, 0 +
 * 10 - 10) = (-5, 0).
 */
fun rotatedCorners(box: zzf): List<Point> {
    val points = Array(4) { Point() }

    val angleRad = Math.toRadians(box.zze.toDouble())
    val sinAngle = Math.sin(angleRad)
    val cosAngle = Math.cos(angleRad)

    points[0] = Point(box.zza, box.zzb)

    // toInt truncates toward zero rather than rounding, and corner 2 is built from the already
    // truncated corner 1.
    points[1] = Point(
        (box.zza + box.zzc * cosAngle).toInt(),
        (box.zzb + box.zzc * sinAngle).toInt()
    )

    points[2] = Point(
        (points[1].x - box.zzd * sinAngle).toInt(),
        (points[1].y + box.zzd * cosAngle).toInt()
    )

    // Computed in integers from the other three corners, so opposite sides stay exactly equal
    // after truncation.
    points[3] = Point(
        (points[0].x + points[2].x - points[1].x),
        (points[0].y + points[2].y - points[1].y)
    )

    return points.asList()
}

/**
 * Right and bottom take the largest x and y themselves. An empty list leaves the start values,
 * giving left and top of Int.MAX_VALUE and right and bottom of Int.MIN_VALUE.
 */
fun boundingRect(points: List<Point>): Rect {
    var minX = Int.MAX_VALUE
    var maxX = Int.MIN_VALUE
    var minY = Int.MAX_VALUE
    var maxY = Int.MIN_VALUE

    for (point in points) {
        minX = minOf(minX, point.x)
        maxX = maxOf(maxX, point.x)
        minY = minOf(minY, point.y)
        maxY = maxOf(maxY, point.y)
    }

    return Rect(minX, minY, maxX, maxY)
}

fun logEvent(eventLogger: EventLogger, event: PicoEvent) {
    // The cast requires eventLogger to be a CompositeEventLogger; any other EventLogger throws
    // ClassCastException.
    with(StandardPicoEvent(event)) {  (eventLogger as CompositeEventLogger).logEvent(this) }
}

/**
 * The first matching check decides: an m0 descriptor whose C() passes f.for_, any extends_() entry
 * whose type passes f.if_, or a return type passing f.if_ wraps caller in v. A caller that is
 * already a d is returned before the last check, so getDescriptorType is consulted only for other
 * callers.
 */
fun wrapCaller(
    caller: kotlin.reflect.jvm.internal.calls.e_2<*>,
    descriptor: kotlin.reflect.jvm.internal.impl.descriptors.u,
    isDefault: Boolean
): kotlin.reflect.jvm.internal.calls.e_2<*> {
    return when {
        descriptor is kotlin.reflect.jvm.internal.impl.descriptors.m0 &&
            kotlin.reflect.jvm.internal.impl.resolve.f.for_((descriptor as kotlin.reflect.jvm.internal.impl.descriptors.impl.j0).C()) -> {
            kotlin.reflect.jvm.internal.calls.v(caller, descriptor, isDefault)
        }
        (descriptor.extends_() as Iterable<*>).any {
            kotlin.reflect.jvm.internal.impl.resolve.f.if_((it as kotlin.reflect.jvm.internal.impl.descriptors.impl.x0).type)
        } -> {
            kotlin.reflect.jvm.internal.calls.v(caller, descriptor, isDefault)
        }
        descriptor.returnType?.let { kotlin.reflect.jvm.internal.impl.resolve.f.if_(it) } == true -> {
            kotlin.reflect.jvm.internal.calls.v(caller, descriptor, isDefault)
        }
        caller is kotlin.reflect.jvm.internal.calls.d -> caller
        getDescriptorType(descriptor)?.let { kotlin.reflect.jvm.internal.impl.resolve.f.if_(it) } == true -> {
            kotlin.reflect.jvm.internal.calls.v(caller, descriptor, isDefault)
        }
        else -> caller
    }
}

/**
 * If any one of the four methods is missing, all four are stored as null, and that instance is
 * cached too, so the lookup is never retried.
 */
fun getRecordReflectionCache(): ClassFeatureMethods {
    if (recordReflectionCache == null) {
        recordReflectionCache =
                try {
                    ClassFeatureMethods(
                        Class::class.java.getMethod("isSealed"),
                        Class::class.java.getMethod("getPermittedSubclasses"),
                        Class::class.java.getMethod("isRecord"),
                        Class::class.java.getMethod("getRecordComponents"),
                        17
                    )
                } catch (e: NoSuchMethodException) {
                    ClassFeatureMethods(null, null, null, null, 17)
                }
    }
    return recordReflectionCache!!
}

/**
 * Returns null unless the descriptor is an f passing resolve.f.do_; for such a descriptor a
 * missing Class from f1.this_ throws instead of returning null.
 */
fun toJavaClass(descriptor: kotlin.reflect.jvm.internal.impl.descriptors.k_2): Class<*>? {
    val classDescriptor: kotlin.reflect.jvm.internal.impl.descriptors.f? =
        if (descriptor is kotlin.reflect.jvm.internal.impl.descriptors.f &&
            kotlin.reflect.jvm.internal.impl.resolve.f.do_(descriptor))
            descriptor
        else
            null
    val clazz =
        if (classDescriptor != null) {
            kotlin.reflect.jvm.internal.f1.this_(classDescriptor) ?: throw KotlinReflectionInternalError(
                "Class object for the class ${classDescriptor.name} cannot be found (classId=${kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.c.case_(descriptor as kotlin.reflect.jvm.internal.impl.descriptors.h_2)})"
            )
        } else {
            null
        }
    return clazz
}

/**
 * When h1.case_ is false for the type, its class is returned directly. Otherwise the class is
 * returned only if the class descriptor's implements_() is a v whose if_ type passes neither
 * h1.case_ nor j_2.strictfp_; any other outcome gives null.
 */
fun resolveJavaClass(type: kotlin.reflect.jvm.internal.impl.types.x): Class<*>? {
    val javaClass = toJavaClass(type.H().if_()) ?: return null

    if (!kotlin.reflect.jvm.internal.impl.types.h1.case_(type)) {
        return javaClass
    }
    val fieldType =
        ((type.H().if_() as? kotlin.reflect.jvm.internal.impl.descriptors.f)
            ?.implements_() as? kotlin.reflect.jvm.internal.impl.descriptors.v)
            ?.if_ as kotlin.reflect.jvm.internal.impl.types.c0? ?: return null
    return if (!kotlin.reflect.jvm.internal.impl.types.h1.case_(fieldType) &&
        !kotlin.reflect.jvm.internal.impl.builtins.j_2.strictfp_(fieldType))
        javaClass
    else null
}

/**
 * BackpressureStrategy.LATEST keeps only the newest session event while the collector is busy, so
 * a slow collector skips intermediate events.
 */
fun toLatestFlow(t: SessionTracker, vararg ids: Int): TransformingFlow =
    TransformingFlow(t.sessionEvents.toFlowable(BackpressureStrategy.LATEST).asFlow(), ids, 0)

fun checkReflectionAccess(filters: List<*>): FilterResult {
    val iterator = filters.iterator()
    // Any entry in the list fails here
    if (iterator.hasNext()) {
        androidx.datastore.preferences.protobuf.a_2.extends_(iterator.next())
        throw NullPointerException()
    }
    // An empty list gives ALLOW.
    return FilterResult.ALLOW
}

fun createRenameRequest(
    source: RenameSource,
    action: RenameAction,
    type: RenameFileType,
    oldName: String,
): ActionCreateFolderDialogFragment {
    return ActionCreateFolderDialogFragment(source, action, type, oldName, false)
}

fun DocumentPage.isTextRecognized(): Boolean {
    // A missing key gives false. The value must be a String, and only one parsing to 1 counts: "1"
    // gives true, "0" false, and a non-numeric string makes toInt throw NumberFormatException.
    val textRecognized = this.properties().values["text_recognized_2.0"] as String? ?: return false
    return textRecognized.toInt() == 1
}

fun DocumentPage.getFilterName(): String =
    this.properties().values["filter"] as String? ?: "ORIGINAL"

fun DocumentPage.getFilterValues(): TuneParams {
    // Missing properties fall back to brightness 0, contrast 1 and detailing 0, passed in that
    // order.
    return TuneParams(
        this.properties().getFloat("filter_value_brightness", 0f),
        this.properties().getFloat("filter_value_contrast", 1f),
        this.properties().getFloat("filter_value_detailing", 0f)
    )
}

fun <K> singletonSet(element: K): Set<K> = Collections.singleton(element)

/**
 * Maps the integer in do_ to a Code and keeps if_ with it. 0 has no branch and would give Unknown,
 * and toBillingResult calls this only for non-zero values.
 */
fun com.android.billingclient.api.n_2.toBillingError(): BillingError {
    val code = when (do_) {
        -3 -> Code.ServiceTimeout
        -2 -> Code.FeatureNotSupported
        -1 -> Code.ServiceDisconnected
        1 -> Code.UserCanceled
        2 -> Code.ServiceUnavailable
        3 -> Code.BillingUnavailable
        4 -> Code.ItemUnavailable
        5 -> Code.DeveloperError
        6 -> Code.Error
        7 -> Code.ItemAlreadyOwned
        8 -> Code.ItemNotOwned
        else -> Code.Unknown
    }
    return BillingError(code, if_)
}

/**
 * 0 is the only value giving Success; every other value, including unlisted ones, becomes a
 * Failure.
 */
fun com.android.billingclient.api.n_2.toBillingResult() =
    if (do_ == 0) Success(Unit) else Failure(toBillingError())

/**
 * Uses the same numbering as toBillingError but also names 0 as "OK"; unlisted values give
 * "UNKNOWN".
 */
fun com.android.billingclient.api.n_2.billingResponseName(): String = when (do_) {
    -3 -> "SERVICE_TIMEOUT"
    -2 -> "FEATURE_NOT_SUPPORTED"
    -1 -> "SERVICE_DISCONNECTED"
    0 -> "OK"
    1 -> "USER_CANCELED"
    2 -> "SERVICE_UNAVAILABLE"
    3 -> "BILLING_UNAVAILABLE"
    4 -> "ITEM_UNAVAILABLE"
    5 -> "DEVELOPER_ERROR"
    6 -> "ERROR"
    7 -> "ITEM_ALREADY_OWNED"
    8 -> "ITEM_NOT_OWNED"
    else -> "UNKNOWN"
}

fun getCallerInfo(): Pair<String, String> {
    // Reads the frame at fixed depth 3 of the current thread's stack, so adding a wrapper function
    // around this call shifts which method is reported.
    val caller = Thread.currentThread().stackTrace
    // Keeps only the text after the last dot, so "a.b.Outer$Inner" becomes "Outer$Inner"; a name
    // without a dot is kept whole.
    val className = caller.get(3).className.let { className ->
        val lastDotIndex = className.lastIndexOf(".")
        if (lastDotIndex != -1) {
            className.substring(lastDotIndex + 1, className.length)
        } else {
            className
        }
    }

    val callerName = caller.get(3).methodName
    return className to callerName
}

/**
 * A null closeable is ignored. With no cause, an exception from close propagates. With a cause, a
 * close failure is added to it as suppressed and swallowed, so the cause is not replaced.
 */
fun closeFinally(closeable: Closeable?, cause: Throwable?) {
    if (closeable != null) {
        if (cause == null) {
            closeable.close()
        } else {
            try {
                closeable.close()
            } catch (closeException: Throwable) {
                cause.addSuppressed(closeException)
            }
        }
    }
}

// Rotates the array in place to the right by the given distance.
fun rotate(array: FloatArray, distance: Int) {
    // Returning early on empty arrays also keeps the modulo below from dividing by zero.
    if (array.isEmpty()) {
        return
    }
    // Kotlin's % keeps the sign of distance, so negatives are shifted into range: for size 5,
    // distance -1 gives shift 4 (the same as rotating left by 1), and distance 7 gives shift 2.
    var shift = distance % array.size
    if (shift == 0) {
        return
    }
    if (shift < 0) {
        shift += array.size
    }
    // The copy is needed because both arraycopy calls overwrite array while reading unrotated
    // values. For [1,2,3,4,5] and shift 2, the first call writes 1,2,3 into positions 2 to 4 and
    // the second writes 4,5 into positions 0 and 1, giving [4,5,1,2,3].
    val copy = array.copyOf()
    System.arraycopy(copy, 0, array, shift, copy.size - shift)
    System.arraycopy(copy, copy.size - shift, array, 0, shift)
}
