/*
 * Collects coroutine helpers for merging contexts, timeouts, delays and awaiting groups of
 * deferreds, alongside Android helpers for files, images, PDFs, billing events, camera checks and
 * contacts. mergeWith and newScopeContext both rely on foldCopyableElements when copyable thread
 * context elements are involved. withTimeout and withTimeoutOrNull wrap the caller's continuation
 * in a TimeoutCoroutine and pass it to setupTimeout, which schedules the deadline on the Delay
 * returned by delayOrDefault, the same source delay uses. The remaining helpers are independent
 * and share no state beyond the marker constants declared here.
 */
@file:OptIn(InternalCoroutinesApi::class, ExperimentalCoroutinesApi::class)

package kotlinx.coroutines

import android.app.Application
import android.app.admin.DevicePolicyManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.PointF
import android.graphics.pdf.PdfDocument
import android.hardware.Camera
import android.net.Uri
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import com.android.billingclient.api.BillingResult
import com.brivirel.ads.analytics.DeferredJsonError
import com.brivirel.scanner.businessCard.contact.ContactField
import com.brivirel.scanner.businessCard.contact.ContactInfo
import com.brivirel.scanner.detector.geometry.FloatPoint
import com.brivirel.scanner.documents.entities.Contact
import com.brivirel.scanner.export.singleFile.WhiteBackTransformation
import com.dormevan.customersupport.CustomerSupportService
import com.dormevan.monopoly.MonopolyError
import com.dormevan.monopoly.internal.BillingError
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import com.google.android.gms.internal.play_billing.zzfa
import com.google.android.gms.internal.play_billing.zzfb
import com.google.android.gms.internal.play_billing.zzfh
import com.google.android.gms.internal.play_billing.zzfj
import java.io.File
import java.io.FileOutputStream
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.CoroutineStackFrame
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.internal.DispatchedContinuation

/** Returns the [Delay] installed as the interceptor of this context, or the default executor. */
public fun CoroutineContext.delayOrDefault(): Delay = get(ContinuationInterceptor) as? Delay ?: DefaultExecutor

/**
 * Only the appended context is scanned: if it holds no copyable element the plain plus is used,
 * otherwise the elements are merged without copying the original ones, since no new coroutine is
 * being created.
 */
public fun CoroutineContext.mergeWith(context: CoroutineContext): CoroutineContext {
    if (context.fold(false) { accumulator, element ->
            accumulator || element is CopyableThreadContextElement<*>
        }.not())
        return this + context
    return foldCopyableElements(this, context, false)
}

/** Builds the context of a new coroutine started in [scope], falling back to [Dispatchers.Default]. */
public fun newScopeContext(scope: CoroutineScope, context: CoroutineContext): CoroutineContext {
    // Copyable elements of the scope are copied for the child because isNewCoroutine is true, so
    // the child does not share mutable thread-local state with its parent.
    val combined = foldCopyableElements(scope.coroutineContext, context, true)
    val default = Dispatchers.Default
    // A dispatcher is added only when none is present; the identity check skips the plus when the
    // combined context is Dispatchers.Default itself.
    return if (combined !== default && combined[ContinuationInterceptor] == null) combined + default else combined
}

/**
 * Combines [originalContext] with [appendContext], merging or copying copyable thread context elements
 * instead of simply overwriting them.
 */
public fun foldCopyableElements(
    originalContext: CoroutineContext,
    appendContext: CoroutineContext,
    isNewCoroutine: Boolean
): CoroutineContext {
    // The fold short-circuits after the first copyable element, so each context reports whether it
    // holds at least one.
    val hasCopyable: (Boolean, CoroutineContext.Element) -> Boolean = { result, element ->
        result || element is CopyableThreadContextElement<*>
    }
    val originalHasCopyable = originalContext.fold(false, hasCopyable)
    val appendHasCopyable = appendContext.fold(false, hasCopyable)
    if (!originalHasCopyable && !appendHasCopyable) {
        return originalContext + appendContext
    }
    // Elements of the appended context that were not merged into the original ones
    var leftoverContext = appendContext
    // Walks the original context: ordinary elements are kept as they are, and copyable ones are
    // either merged with the same-keyed element from the appended context or kept, copied for a
    // child when isNewCoroutine is true.
    val folded = originalContext.fold<CoroutineContext>(EmptyCoroutineContext) { result, element ->
        if (element !is CopyableThreadContextElement<*>) return@fold result + element
        val newElement = leftoverContext[element.key]
        if (newElement == null) {
            result + if (isNewCoroutine) element.copyForChild() else element
        } else {
            // Removing the merged key keeps it from being added a second time by the final plus,
            // which would overwrite the merged value.
            leftoverContext = leftoverContext.minusKey(element.key)
            @Suppress("UNCHECKED_CAST")
            result + (element as CopyableThreadContextElement<Any?>).mergeForChild(newElement)
        }
    }
    // Copyable elements found only in the appended context are copied too, so a child never shares
    // an instance passed in by the caller.
    if (appendHasCopyable) {
        leftoverContext = leftoverContext.fold<CoroutineContext>(EmptyCoroutineContext) { result, element ->
            if (element is CopyableThreadContextElement<*>) result + element.copyForChild() else result + element
        }
    }
    // Appended elements come last, so for an ordinary key present in both, for example two
    // dispatchers, the appended one wins.
    return folded + leftoverContext
}

/**
 * Forwards to sendMessage unchanged; attachments may be null as well as empty, and the defaults
 * give no cc, an empty body and no attachments.
 */
public suspend fun CustomerSupportService.sendSupportMessage(context: Context, to: List<String>, cc: List<String> = emptyList(), subject: String, body: String = "", attachments: Map<String, ByteArray>? = emptyMap()) =
    sendMessage(
        context, to, cc, subject, body, attachments
    )

/**
 * Named marker constants of one shared type; COMPLETING_WAITING_CHILDREN is compared by identity
 * in setupTimeout, so each must stay a single shared instance.
 */
@JvmField
public val RESUME_TOKEN = DeferredJsonError("RESUME_TOKEN", 2)

@JvmField
public val REMOVED_TASK = DeferredJsonError("REMOVED_TASK", 2)

@JvmField
public val CLOSED_EMPTY = DeferredJsonError("CLOSED_EMPTY", 2)

@JvmField
public val COMPLETING_ALREADY = DeferredJsonError("COMPLETING_ALREADY", 2)

@JvmField
public val COMPLETING_WAITING_CHILDREN = DeferredJsonError("COMPLETING_WAITING_CHILDREN", 2)

@JvmField
public val COMPLETING_RETRY = DeferredJsonError("COMPLETING_RETRY", 2)

@JvmField
public val TOO_LATE_TO_CANCEL = DeferredJsonError("TOO_LATE_TO_CANCEL", 2)

@JvmField
public val SEALED = DeferredJsonError("SEALED", 2)

@JvmField
internal val falseOpenSealed = Empty(false)

@JvmField
internal val undefinedOpenSealed = Empty(true)

/**
 * Returns false when deleting, creating a parent or renaming fails, and throws only when the
 * destination exists and overwrites is false.
 */
fun moveFile(source: File, destination: File, overwrites: Boolean): Boolean {
    if (destination.exists()) {
        if (overwrites) {
            // Deletion is recursive, so an existing destination directory is removed together with
            // its contents before the move.
            if (!destination.deleteRecursively()) return false
        } else {
            throw IllegalStateException("Destination folder already exists")
        }
    }

    val parent = destination.parentFile
    // Missing parent directories are created first because renameTo fails when the target's parent
    // does not exist.
    if (parent != null && !parent.exists() && !parent.mkdirs()) return false

    when (source.isDirectory) {
        // For a directory source an empty target directory is created before the rename.
        true -> if (!destination.mkdir()) return false
        false -> {}
    }
    return source.renameTo(destination)
}

/**
 * Finds the nearest undispatched coroutine among the caller frames of [continuation] and stores
 * [occupiedThreadContext] in it, when [context] carries the undispatched marker.
 */
internal fun updateThreadContext(continuation: Continuation<*>, context: CoroutineContext, occupiedThreadContext: Any?): UndispatchedCoroutine<*>? {
    // Returns null unless the continuation exposes stack frames and the context carries the
    // undispatched marker.
    if (continuation !is CoroutineStackFrame) return null
    if (context[UndispatchedMarker] == null) return null
    var stack: CoroutineStackFrame = continuation
    var completion: UndispatchedCoroutine<*>? = null
    // Walks caller frames upward, stopping at the first DispatchedCoroutine, at the end of the
    // chain or at the first UndispatchedCoroutine, which is the one that receives the saved
    // context.
    while (stack !is DispatchedCoroutine<*>) {
        stack = stack.callerFrame ?: break
        if (stack is UndispatchedCoroutine<*>) {
            completion = stack
            break
        }
    }
    completion?.saveThreadContext(context, occupiedThreadContext)
    return completion
}

/**
 * An empty list returns at once without suspending; otherwise each deferred is started and
 * watched, and the result list keeps the input order.
 */
suspend fun <T> awaitAll(children: ArrayList<Deferred<T>>): List<T> {
    if (children.isEmpty()) return emptyList()
    val deferreds = children.toTypedArray()
    val awaitAll = AwaitAll(deferreds)
    return suspendCancellableCoroutine { cont ->
        val nodes = Array(deferreds.size) { i ->
            val deferred = deferreds[i]
            deferred.start()
            val node = awaitAll.AwaitAllNode(cont)
            // With invokeImmediately set, a deferred that is already complete invokes its node
            // during registration, so the continuation may be resumed before this loop ends.
            node.handle = deferred.invokeOnCompletion(onCancelling = false, invokeImmediately = true, handler = node)
            node
        }
        val disposer = AwaitAll.DisposeHandlersOnCancel(nodes)
        for (node in nodes) {
            node.disposer = disposer
        }
        // If every deferred had already finished, the continuation is completed here and the
        // remaining handlers are disposed at once; otherwise they are disposed only if the caller
        // is cancelled.
        if (cont.isCompleted) {
            disposer.disposeAll()
        } else {
            cont.invokeOnCancellation(handler = disposer)
        }
    }
}

fun identityHashCode(obj: Any?): String = Integer.toHexString(System.identityHashCode(obj))

suspend fun <T> withTimeout(timeoutMillis: Long, block: suspend CoroutineScope.() -> T): T {
    // A zero or negative timeout fails immediately, and the exception carries no coroutine.
    if (timeoutMillis <= 0) throw TimeoutCancellationException("Timed out immediately", null)
    return suspendCoroutineUninterceptedOrReturn { uCont ->
        setupTimeout(TimeoutCoroutine(timeoutMillis, uCont), block)
    }
}

suspend fun <T> withTimeoutOrNull(timeoutMillis: Long, block: suspend CoroutineScope.() -> T): T? {
    if (timeoutMillis <= 0) return null
    // Holds the coroutine created for this call so that the catch below can tell its own timeout
    // apart from one thrown by a nested timeout.
    var coroutine: TimeoutCoroutine<T?, T?>? = null
    try {
        return suspendCoroutineUninterceptedOrReturn { uCont ->
            val timeoutCoroutine = TimeoutCoroutine(timeoutMillis, uCont)
            coroutine = timeoutCoroutine
            setupTimeout<T?, T?>(timeoutCoroutine, block)
        }
    } catch (e: TimeoutCancellationException) {
        // only the timeout of this call's own coroutine turns into null
        if (e.coroutine === coroutine) {
            return null
        } else {
            throw e
        }
    }
}

/**
 * Loading image with signature (file modification date/time). Image removes from cache when date/time changes
 */
fun ImageView.loadImageWithSignature(glide: RequestManager, uri: Uri, whiteTransformationRadius: Int, whiteTransformationValue: Int) {
    // The file's last-modified time is part of the cache key, so rewriting the file changes the
    // key and forces a reload; File.lastModified returns 0 for a missing file.
    val lastModificationTime = File(uri.path ?: throw IllegalArgumentException("Wrong image file path $uri")).lastModified()
    val signature = ObjectKey(lastModificationTime)
    glide.load(uri).apply(RequestOptions().signature(signature))
        .transform(
            MultiTransformation<Bitmap>(
                com.bumptech.glide.load.resource.bitmap.u(),
                WhiteBackTransformation(whiteTransformationValue),
                com.bumptech.glide.load.resource.bitmap.y(whiteTransformationRadius)
            )
        )
        .into(this)
}

/**
 * Suspends the current coroutine for at least [timeMillis] milliseconds without blocking a thread.
 * Returns immediately when [timeMillis] <= 0.
 *
 * @param timeMillis time in milliseconds.
 */
suspend fun delay(timeMillis: Long) {
    if (timeMillis <= 0) return // don't delay
    return suspendCancellableCoroutine sc@ { cont: CancellableContinuation<Unit> ->
        // if timeMillis == Long.MAX_VALUE then just wait forever like awaitCancellation, don't schedule.
        if (timeMillis < Long.MAX_VALUE) {
            cont.context.delayOrDefault().scheduleResumeAfterDelay(timeMillis, cont)
        }
    }
}

fun isCameraAvailable(context: Context): Boolean {
    val policyManager = context.getSystemService("device_policy") as DevicePolicyManager
    // All three checks must pass; passing null to getCameraDisabled asks whether any device admin
    // has disabled the camera.
    return !policyManager.getCameraDisabled(null) &&
        context.packageManager.hasSystemFeature("android.hardware.camera") &&
        Camera.getNumberOfCameras() > 0
}

suspend fun awaitCancellation(): Nothing = suspendCancellableCoroutine<Nothing> {}

fun continuationDebugString(continuation: Continuation<*>): String =
    if (continuation is DispatchedContinuation<*>) {
        continuation.toString()
    } else {
        // toString of an arbitrary continuation may throw, in which case the class name is used
        // instead.
        runCatching { "$continuation@${identityHashCode(continuation)}" }
            .getOrElse { "${continuation.javaClass.name}@${identityHashCode(continuation)}" }
    }

/** Converts [duration] to whole milliseconds, rounding any positive remainder up. */
fun durationToDelayMillis(duration: Duration): Long = when (duration.isPositive()) {
    // Adding 999,999 ns before truncating rounds up: 1.5 ms becomes 2.499999 ms and then 2, while
    // exactly 2 ms stays 2; zero or negative durations give 0.
    true -> (duration + 999_999L.toDuration(DurationUnit.NANOSECONDS)).inWholeMilliseconds
    false -> 0L
}

suspend fun delayFor(duration: Duration) = delay(durationToDelayMillis(duration))

fun savePdfDocument(document: PdfDocument, application: Application, uri: Uri) {
    // If the resolver returns no descriptor nothing is written and no error is raised; both the
    // descriptor and the stream are closed after writing.
    application.contentResolver.openFileDescriptor(uri, "w")?.use { descriptor ->
        FileOutputStream(descriptor.fileDescriptor).use { stream ->
            document.writeTo(stream)
        }
    }
}

/**
 * Copies the response code, the debug message and failureReason into one builder, nests it in the
 * event builder together with operationType, then builds and casts the event.
 */
fun billingFailureEvent(failureReason: Int, operationType: Int, billingResult: BillingResult): zzfb {
    val event: zzfa = zzfb.zzv()
    val details: zzfh = zzfj.zzv()
    details.zzj(billingResult.responseCode)
    details.zzi(billingResult.debugMessage)
    details.zzk(failureReason)
    event.zzi(details)
    event.zzk(operationType)
    return event.zzc() as zzfb
}

/** Converts a size in bytes to megabytes, rounded half up to two decimals. */
fun bytesToMegabytes(bytes: Long): Float {
    // The English symbols guarantee a dot as decimal separator, so the formatted text can be
    // parsed back by toFloat.
    val format = DecimalFormat("#.##", DecimalFormatSymbols(Locale.ENGLISH))
    format.roundingMode = RoundingMode.HALF_UP
    // Dividing by 1024 × 1024 gives megabytes, for example 1,572,864 bytes becomes 1.5 and
    // 1,000,000 bytes becomes 0.95.
    return format.format(bytes / 1048576f).toFloat()
}

fun BillingError.toMonopolyError(): MonopolyError =
    MonopolyError(code.name, "A billing client error occurred: $debugMessage")

fun PointF.toFloatPoint(): FloatPoint = FloatPoint(x, y)

/**
 * Plain assignment replaces every other system UI visibility flag already set on the view.
 */
fun layoutBehindNavigationBar(group: ViewGroup) {
    // SYSTEM_UI_FLAG_LAYOUT_STABLE | SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
    group.systemUiVisibility = 768
}

fun showToast(context: Context, textRes: Int, duration: Int) {
    // getText keeps any styling in the string resource, which a plain string lookup would drop.
    val text = context.getText(textRes)
    Toast.makeText(context, text, duration).show()
}

/**
 * Jobs are joined one after another, so the wait lasts until the slowest job ends; cancelling the
 * caller stops the wait without cancelling the jobs.
 */
suspend fun joinJobs(jobs: ArrayList<Job>) {
    for (job in jobs) {
        job.join()
    }
}

internal fun <U, T : U> setupTimeout(coroutine: TimeoutCoroutine<U, T>, block: suspend CoroutineScope.() -> T): Any? {
    // The timeout is scheduled before the block starts, on the Delay of the caller's context.
    val handle = coroutine.uCont.context.delayOrDefault().invokeOnTimeout(coroutine.time, coroutine, coroutine.context)
    // Disposing the handle on completion cancels the pending timeout once the coroutine finishes.
    coroutine.disposeOnCompletion(handle)
    val result: Any? = try {
        // The block starts undispatched in the caller's thread; a synchronous throw becomes a
        // CompletedExceptionally result so that it goes through the same completion path.
        block.startCoroutineUninterceptedOrReturn(coroutine, coroutine)
    } catch (e: Throwable) {
        CompletedExceptionally(e)
    }
    // When the block suspends, the timeout coroutine later resumes the caller's continuation
    // itself.
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val state = coroutine.makeCompletingOnce(result)
    // Active children keep the coroutine completing, so the caller is resumed later instead of
    // receiving a value now.
    if (state === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
    return if (state is CompletedExceptionally) {
        val exception = state.cause
        // a timeout of this very coroutine is ignored, any other failure is rethrown
        if (exception !is TimeoutCancellationException || exception.coroutine !== coroutine) throw exception
        // When the state is this coroutine's own timeout, a failure from the block is thrown as it
        // is and a normal result is returned despite the timeout.
        if (result is CompletedExceptionally) throw result.cause
        result
    } else {
        unboxIncompleteState(state)
    }
}

/**
 * Unwraps values stored in an IncompleteStateBox and returns any other state unchanged.
 */
fun unboxIncompleteState(state: Any?): Any? = (state as? IncompleteStateBox)?.state ?: state

/**
 * A null id becomes 0; name, company and notes take the first matching field or null, and phones
 * and mails collect every matching value, trimmed.
 */
fun buildContact(fields: List<ContactInfo>, id: Long?): Contact {
    val contactId = id ?: 0L
    val name = fields.firstOrNull { it.field == ContactField.NAME }?.value
    val company = fields.firstOrNull { it.field == ContactField.COMPANY }?.value
    val notes = fields.firstOrNull { it.field == ContactField.NOTES }?.value
    val phones = kotlin.collections.w.w(
        fields.filter { it.field == ContactField.PHONE }.map { it.value.trim() }
    )
    val mails = kotlin.collections.w.w(
        fields.filter { it.field == ContactField.MAIL }.map { it.value.trim() }
    )
    return Contact(contactId, name, company, notes, phones, mails)
}
