/*
 * Collects unrelated static helpers in one object: coroutine context merging, delays and timeouts,
 * joining and awaiting jobs, mappers between contacts, billing verification results and analytics
 * events, a recursive file-tree emptier, an AES string decryptor and animation value parsers. The
 * coroutine helpers feed each other. delay and runWithTimeout find their event loop through
 * getEventLoopOrDefault. withTimeout and withTimeoutOrNull both go through runWithTimeout, which
 * relies on unwrapState and on identity checks against the marker fields. toValidationEvent
 * delegates each subscription to toSubscription, and toContactFields and create convert between
 * Contact and field lists in both directions. The only mutable field is pendingShape.
 */
package kotlinx.coroutines

import android.graphics.PointF
import android.os.Looper
import android.util.Base64
import androidx.lifecycle.MutableLiveData
import com.brivirel.android.verification.data.Status
import com.brivirel.android.verification.data.SubscriptionStatus
import com.brivirel.android.verification.data.SubscriptionVerification
import com.brivirel.android.verification.data.VerificationResult
import com.brivirel.android.verification.data.user.BillingUser
import com.brivirel.bigfoot.model.events.validation.BigFootBillingAccount
import com.brivirel.bigfoot.model.events.validation.BigFootBillingUser
import com.brivirel.bigfoot.model.events.validation.Validation
import com.brivirel.bigfoot.model.events.validation.ValidationReport
import com.brivirel.scanner.businessCard.contact.ContactField
import com.brivirel.scanner.businessCard.contact.ContactInfo
import com.brivirel.scanner.detector.geometry.PointF2
import com.brivirel.scanner.documents.entities.Contact
import java.io.FileNotFoundException
import java.io.IOException
import java.nio.charset.Charset
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.SecretKeySpec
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
import okio.Path

object d0 {

    @JvmField
    var pendingShape: com.google.android.material.shape.e_2? = null

    /**
     * Marker objects are compared by identity, never by value; the string only labels each one for
     * debugging output.
     */
    @JvmField
    val resumeToken: com.android.billingclient.api.a_2 = com.android.billingclient.api.a_2("RESUME_TOKEN")

    @JvmField
    val removedTask: com.android.billingclient.api.a_2 = com.android.billingclient.api.a_2("REMOVED_TASK")

    @JvmField
    val closedEmpty: com.android.billingclient.api.a_2 = com.android.billingclient.api.a_2("CLOSED_EMPTY")

    @JvmField
    val completingAlready: com.android.billingclient.api.a_2 = com.android.billingclient.api.a_2("COMPLETING_ALREADY")

    /**
     * runWithTimeout checks the state returned by n against this exact instance with ===, so
     * another a_2 built with the same label would not match.
     */
    @JvmField
    val completingWaitingChildren: com.android.billingclient.api.a_2 =
        com.android.billingclient.api.a_2("COMPLETING_WAITING_CHILDREN")

    @JvmField
    val completingRetry: com.android.billingclient.api.a_2 = com.android.billingclient.api.a_2("COMPLETING_RETRY")

    @JvmField
    val tooLateToCancel: com.android.billingclient.api.a_2 = com.android.billingclient.api.a_2("TOO_LATE_TO_CANCEL")

    @JvmField
    val sealed: com.android.billingclient.api.a_2 = com.android.billingclient.api.a_2("SEALED")

    @JvmField
    val booleanFalse: q0 = q0(false)

    @JvmField
    val booleanTrue: q0 = q0(true)

    /**
     * Copies x and y into a new PointF2, so later changes to the source PointF do not affect the
     * result.
     */
    @JvmStatic
    fun fromPointF(f: PointF): PointF2 {
        return PointF2(f.x, f.y)
    }

    @JvmStatic
    fun initAdsStubA(target: Any?, label: String) {
        com.amazon.aps.ads.c_2.do_()
    }

    @JvmStatic
    fun initAdsStubB(target: Any?, label: String) {
        com.amazon.aps.ads.c_2.do_()
    }

    private const val MILLISECOND_NANOS = 1_000_000L

    // Saturates at Long.MAX_VALUE instead of overflowing.
    @JvmStatic
    fun millisToNanos(millis: Long): Long {
        // Example: 5 ms gives 5_000_000 ns. Any value from Long.MAX_VALUE / 1_000_000
        // (9_223_372_036_854) upward returns Long.MAX_VALUE, and zero or negative input returns 0.
        return if (millis <= 0L) {
            0L
        } else if (millis < Long.MAX_VALUE / 1_000_000L) {
            millis * MILLISECOND_NANOS
        } else {
            Long.MAX_VALUE
        }
    }

    /**
     * Merges the scope's context with the extra context, then makes sure an interceptor exists. If
     * neither side supplied a ContinuationInterceptor, defaultDispatcher is appended. The identity
     * check skips the append when the merged context is defaultDispatcher itself.
     */
    @JvmStatic
    fun newCoroutineContext(scope: b0, context: CoroutineContext): CoroutineContext {
        val combined = mergeContexts(scope.coroutineContext, context, true)
        val defaultDispatcher = m0.do_
        return if (combined !== defaultDispatcher && combined[ContinuationInterceptor] == null) {
            combined + defaultDispatcher
        } else {
            combined
        }
    }

    /**
     * Unlike newCoroutineContext, this adds no dispatcher. It also skips mergeContexts entirely
     * when the hasCopyableElements fold over addedContext yields false.
     */
    @JvmStatic
    fun addContext(context: CoroutineContext, addedContext: CoroutineContext): CoroutineContext {
        if (!addedContext.fold(false, `CoroutineContextKt$hasCopyableElements$1`.do_)) {
            return context + addedContext
        }
        return mergeContexts(context, addedContext, false)
    }

    /**
     * With no hasCopyableElements match on either side, the result is just a + b. Otherwise a is
     * rebuilt by folding into an empty context with foldCopies$folded$1, b is rebuilt only if it
     * had such elements, and b goes last. As with CoroutineContext.plus, b's element therefore
     * wins on a key clash.
     */
    @JvmStatic
    fun mergeContexts(a: CoroutineContext, b: CoroutineContext, fork: Boolean): CoroutineContext {
        val hasElementsLeft = a.fold(false, `CoroutineContextKt$hasCopyableElements$1`.do_)
        val hasElementsRight = b.fold(false, `CoroutineContextKt$hasCopyableElements$1`.do_)
        if (!hasElementsLeft && !hasElementsRight) return a + b
        var leftoverContext = b
        val folded = a.fold<CoroutineContext>(EmptyCoroutineContext, `CoroutineContextKt$foldCopies$folded$1`(2))
        if (hasElementsRight) {
            leftoverContext =
                leftoverContext.fold<CoroutineContext>(EmptyCoroutineContext, `CoroutineContextKt$foldCopies$1`.do_)
        }
        return folded + leftoverContext
    }

    @JvmStatic
    fun formatIsoUtc(date: Date): String {
        // Locale.US keeps the digits ASCII whatever the device locale. The 'Z' is literal text,
        // which matches the output only because the zone is forced to UTC below. A new formatter
        // per call means no SimpleDateFormat instance, which is not thread-safe, is shared.
        val str = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
        val dateFormat = SimpleDateFormat(str, Locale.US)
        dateFormat.timeZone = TimeZone.getTimeZone("UTC")
        return dateFormat.format(date)
    }

    /**
     * Builds the editable field list in a fixed order: NAME, COMPANY, every phone, every mail,
     * NOTES. A null name, company or notes becomes an empty string, and only the NOTES entry gets
     * true as its third ContactInfo argument. create reads this same shape back.
     */
    @JvmStatic
    fun Contact.toContactFields(): ArrayList<ContactInfo> {
        val result = ArrayList<ContactInfo>()
        // Values are trimmed before going through kotlin.collections.x.d0, so surrounding
        // whitespace never reaches the list.
        val phones = kotlin.collections.x.d0(this.phones.map { it.trim() })
        val mails = kotlin.collections.x.d0(this.mails.map { it.trim() })
        result.add(
            ContactInfo(
                ContactField.NAME,
                displayName ?: "",
                false,
            ),
        )
        result.add(
            ContactInfo(
                ContactField.COMPANY,
                company ?: "",
                false,
            ),
        )
        // An empty list still yields one blank PHONE entry, and likewise for MAIL below, so the
        // result always has at least five entries. Example: two phones and no mails give NAME,
        // COMPANY, PHONE, PHONE, MAIL with "", NOTES.
        val phoneList = phones.ifEmpty { listOf("") }
        result.addAll(phoneList.map { ContactInfo(ContactField.PHONE, it, false) })
        val mailList = mails.ifEmpty { listOf("") }
        result.addAll(mailList.map { ContactInfo(ContactField.MAIL, it, false) })
        result.add(
            ContactInfo(
                ContactField.NOTES,
                notes ?: "",
                true,
            ),
        )
        return result
    }

    @JvmStatic
    fun VerificationResult.toValidationEvent(purchase: SubscriptionVerification?): ValidationReport {
        // Only CANNOT_VERIFY on the overall result marks the report OFFLINE. Every other status,
        // including invalid ones, counts as ONLINE.
        val sourceStatus = if (status == Status.CANNOT_VERIFY) {
            Validation.SourceStatus.OFFLINE
        } else {
            Validation.SourceStatus.ONLINE
        }

        // A null purchasesVerification, or a null inapps or subscriptions list, gives an empty
        // list through orEmpty rather than null.
        return ValidationReport(
            sourceStatus = sourceStatus,
            inAppVerifications = purchasesVerification?.inapps?.map { verification ->
                Validation.InApp(
                    productId = verification.productId,
                    validationStatus = when (verification.validationStatus) {
                        // VALID and CANNOT_VERIFY keep their meaning, and any other source status
                        // collapses to INVALID. toSubscription repeats the same mapping.
                        Status.VALID -> Validation.Status.VALID
                        Status.CANNOT_VERIFY -> Validation.Status.CANNOT_VERIFY
                        else -> Validation.Status.INVALID
                    },
                    isActive = verification.isActive,
                    type = verification.billingType.value,
                    purposes = verification.purposes.map { it.productId },
                    period = verification.product?.period?.value,
                    price = verification.product?.price,
                    currency = verification.product?.currency,
                    purchaseDate = verification.data?.buyTime,
                    sharingType = verification.data?.sharingType,
                )
            }.orEmpty(),
            subscriptionVerifications = purchasesVerification?.subscriptions?.map { toSubscription(it) }.orEmpty(),
            userVerification = purchase?.let {
                // The separate purchase argument becomes userVerification; when purchase is null,
                // that field stays null rather than empty.
                toSubscription(it)
            }
        )
    }

    /**
     * Every field read through data or product is null when that part of the verification is
     * missing.
     */
    @JvmStatic
    fun toSubscription(verification: SubscriptionVerification): Validation.Subscription {
        return Validation.Subscription(
            productId = verification.productId,
            validationStatus = when (verification.validationStatus) {
                Status.VALID -> Validation.Status.VALID
                Status.CANNOT_VERIFY -> Validation.Status.CANNOT_VERIFY
                else -> Validation.Status.INVALID
            },
            isActive = verification.isActive,
            type = verification.billingType.value,
            purposes = verification.purposes.map { it.productId },
            purchaseDate = verification.data?.buyTime,
            isTrial = verification.data?.isTrial,
            expireDate = verification.data?.expirationTime,
            status = verification.data?.status?.let {
                // Four statuses map one to one, and any other SubscriptionStatus is reported as
                // CANCELLED. A null status leaves the field null because the mapping sits inside
                // let.
                when (it) {
                    SubscriptionStatus.ON_HOLD -> Validation.SubscriptionStatus.ON_HOLD
                    SubscriptionStatus.ACTIVE -> Validation.SubscriptionStatus.ACTIVE
                    SubscriptionStatus.ON_GRACE -> Validation.SubscriptionStatus.ON_GRACE
                    SubscriptionStatus.ON_PAUSE -> Validation.SubscriptionStatus.ON_PAUSE
                    else -> Validation.SubscriptionStatus.CANCELLED
                }
            },
            cancelReason = verification.data?.cancelReason,
            period = verification.product?.period?.value,
            price = verification.product?.price,
            currency = verification.product?.currency,
            sharingType = verification.data?.sharingType,
        )
    }

    /**
     * Produces one BigFootBillingAccount per account, in the same order, carrying the id, the
     * billing type's value and sourceApp. No accounts gives a user with an empty list.
     */
    @JvmStatic
    fun BillingUser.toBillingUserEvent(): BigFootBillingUser {
        return BigFootBillingUser(accounts.map { BigFootBillingAccount(it.id, it.billingType.value, it.sourceApp) })
    }

    /**
     * Reverses toContactFields. For NAME, COMPANY and NOTES only the first matching entry counts,
     * and a missing one gives null. All PHONE and MAIL entries are kept in order, trimmed, then
     * passed through kotlin.collections.x.d0. A null id becomes 0L.
     */
    @JvmStatic
    fun create(contactInfoList: List<ContactInfo>, id: Long?): Contact {
        val name = contactInfoList.find { it.contactField == ContactField.NAME }?.fieldValue
        val company = contactInfoList.find { it.contactField == ContactField.COMPANY }?.fieldValue
        val notes = contactInfoList.find { it.contactField == ContactField.NOTES }?.fieldValue
        val phones = kotlin.collections.x.d0(
            contactInfoList.filter { it.contactField == ContactField.PHONE }.map { it.fieldValue.trim() }
        )
        val mails = kotlin.collections.x.d0(
            contactInfoList.filter { it.contactField == ContactField.MAIL }.map { it.fieldValue.trim() }
        )
        return Contact(
            id = id ?: 0L,
            displayName = name,
            company = company,
            notes = notes,
            phones = phones,
            mails = mails,
        )
    }

    /**
     * Runs the do_ of the result that if_ returns for the id. Anything thrown, errors included, is
     * caught and handed to forest together with "WebStorage", so the caller never sees a failure.
     */
    @JvmStatic
    fun executeFetchRequest(fetch: com.tonyodev.fetch2rx.f, id: Int) {
        try {
            (fetch.if_(id).do_ as io.reactivex.d).do_()
        } catch (e: Throwable) {
            val forest = timber.log.c_2.do_
            forest.super_("WebStorage")
            forest.try_(e)
        }
    }

    // Deletes everything below the directory; the first failure is rethrown after all entries were tried.
    @JvmStatic
    fun deleteContents(fileSystem: coil.disk.f, directory: Path) {
        // A directory that does not exist counts as already empty and returns without error. The
        // directory passed in is emptied but never deleted itself; only its entries are.
        val files = try {
            fileSystem.list(directory)
        } catch (_: FileNotFoundException) {
            return
        }
        var exception: IOException? = null
        for (file in files) {
            try {
                // A subdirectory is emptied before its own delete. If emptying it throws, its
                // delete call is skipped for this pass, but its siblings are still processed.
                if (fileSystem.metadata(file).isDirectory) {
                    deleteContents(fileSystem, file)
                }
                fileSystem.delete(file)
            } catch (e: IOException) {
                if (exception == null) {
                    exception = e
                }
            }
        }
        if (exception != null) {
            throw exception
        }
    }

    @JvmStatic
    @Throws(
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class,
    )
    /**
     * When isEncrypted is false, the text passes through untouched and the key is never examined.
     * Otherwise the input is treated as Base64 text, decoded, decrypted with AES using the key's
     * UTF-8 bytes directly as key material, and read back as UTF-8.
     */
    fun decryptIfNeeded(ciphertext: String, key: String, isEncrypted: Boolean): String {
        return if (isEncrypted) {
            val cipherTextBytes = ciphertext.toByteArray(Charset.forName("UTF-8"))
            // Malformed Base64 makes Android's decoder throw IllegalArgumentException, which is
            // not among the declared exceptions.
            val ciphertextDecoded = Base64.decode(cipherTextBytes, Base64.DEFAULT)
            // AES accepts only 16, 24 or 32 key bytes, so a key string of any other UTF-8 byte
            // length fails in init with InvalidKeyException.
            val secretKey = SecretKeySpec(key.toByteArray(Charset.forName("UTF-8")), "AES")
            val cipher = Cipher.getInstance("AES/ECB/PKCS7Padding")
            cipher.init(Cipher.DECRYPT_MODE, secretKey)
            // A wrong key or corrupted data typically surfaces here as BadPaddingException. Input
            // whose length is not a multiple of the 16-byte block gives IllegalBlockSizeException.
            val decrypted = cipher.doFinal(ciphertextDecoded)
            String(decrypted, Charset.forName("UTF-8"))
        } else {
            ciphertext
        }
    }

    /**
     * h_2 instances are printed with toString alone, while any other continuation gets @ and its
     * hex identity hash appended. If toString itself throws, the class name replaces it, so some
     * string is always produced.
     */
    @JvmStatic
    fun Continuation<*>.toDebugString(): String = when (this) {
        is kotlinx.coroutines.internal.h_2 -> toString()
        else -> try {
            "${toString()}@${hexAddress(this)}"
        } catch (e: Throwable) {
            "${javaClass.name}@${hexAddress(this)}"
        }
    }

    /**
     * This is the identity hash in hex, not a memory address. Example: a hash of 255 prints as ff,
     * and null gives 0.
     */
    @JvmStatic
    fun hexAddress(value: Any?): String {
        return Integer.toHexString(System.identityHashCode(value))
    }

    // Rounds a positive duration up to whole milliseconds.
    @JvmStatic
    fun Duration.toDelayMillis(): Long = when (isPositive()) {
        // Adding 999_999 ns before truncating is what rounds up. Example: 1 ns becomes 1 ms, 1.5
        // ms becomes 2 ms, and exactly 2 ms stays 2 ms. Zero and negative durations give 0.
        true -> plus(999_999L.toDuration(DurationUnit.NANOSECONDS)).inWholeMilliseconds
        false -> 0L
    }

    @JvmStatic
    fun getEventLoopOrDefault(ctx: CoroutineContext): i0 {
        // Falls back to f0.do_ when the context has no interceptor or when its interceptor is not
        // an i0.
        return ctx[ContinuationInterceptor] as? i0 ?: f0.do_
    }

    @JvmStatic
    fun updateUndispatchedCaller(continuation: Continuation<*>, context: CoroutineContext, oldValue: Any?): e2? {
        // Returns null without touching anything unless the continuation exposes caller frames and
        // the context holds an f2.do_ element.
        if (continuation !is CoroutineStackFrame) return null
        if (context[f2.do_] == null) return null
        var frame: CoroutineStackFrame = continuation
        var coroutine: e2? = null
        // Walks up callerFrame links and stops at a j0 frame, at the top of the chain, or at the
        // first e2 found. Only that e2 gets J with the context and old value, and it is also the
        // return value.
        while (frame !is j0) {
            frame = frame.callerFrame ?: break
            if (frame is e2) {
                coroutine = frame
                break
            }
        }
        coroutine?.J(context, oldValue)
        return coroutine
    }

    @JvmStatic
    suspend fun delay(timeMillis: Long) {
        if (timeMillis <= 0L) return // don't delay
        return suspendCoroutineUninterceptedOrReturn { uCont ->
            val cont = k_2(1, com.bumptech.glide.e_2.g(uCont))
            cont.return_()
            // Long.MAX_VALUE skips scheduling entirely, so no timer is registered and only
            // something other than the event loop can end the wait.
            if (timeMillis < Long.MAX_VALUE) {
                getEventLoopOrDefault(cont.abstract_).l(timeMillis, cont)
            }
            cont.public_()
        }
    }

    // Suspends until the coroutine is cancelled; the continuation is never resumed otherwise.
    @JvmStatic
    suspend fun suspendUntilCancelled(): Nothing {
        // Follows the same steps as delay, minus the scheduling call.
        suspendCoroutineUninterceptedOrReturn<Nothing> { uCont ->
            val cont = k_2(1, com.bumptech.glide.e_2.g(uCont))
            cont.return_()
            cont.public_()
        }
    }

    @JvmStatic
    suspend fun withTimeoutOrNull(timeMillis: Long, block: suspend b0.() -> Any?): Any? {
        // A non-positive timeout returns null at once without running the block, whereas
        // withTimeout throws for the same input.
        if (timeMillis <= 0L) return null
        // This is assigned inside the lambda before runWithTimeout starts the block, so the catch
        // can tell this call's timeout from one raised by an enclosing timeout.
        var coroutine: c2? = null
        try {
            return suspendCoroutineUninterceptedOrReturn { uCont ->
                val timeoutCoroutine = c2(timeMillis, uCont)
                coroutine = timeoutCoroutine
                runWithTimeout(timeoutCoroutine, block)
            }
        } catch (e: TimeoutCancellationException) {
            // Return null if it's our exception, otherwise propagate it upstream (e.g. in case of nested withTimeouts)
            if (e.do_ === coroutine) {
                return null
            }
            throw e
        }
    }

    @JvmStatic
    suspend fun withTimeout(timeMillis: Long, block: suspend b0.() -> Any?): Any? {
        // Non-positive timeouts fail before the block starts, with a null cause.
        if (timeMillis <= 0L) throw TimeoutCancellationException("Timed out immediately", null)
        return suspendCoroutineUninterceptedOrReturn { uCont ->
            runWithTimeout(c2(timeMillis, uCont), block)
        }
    }

    /**
     * Joins the given jobs one after another.
     */
    @JvmStatic
    suspend fun joinAll(jobs: ArrayList<f1>) {
        // An empty list returns without suspending.
        for (job in jobs) job.k()
    }

    @JvmStatic
    suspend fun awaitAll(deferreds: ArrayList<g0>): List<Any?> {
        // An empty list returns without suspending and without creating a continuation.
        if (deferreds.isEmpty()) return emptyList()
        val array = deferreds.toTypedArray()
        val awaitAll = e_2(array)
        return suspendCoroutineUninterceptedOrReturn { uCont ->
            val cont = k_2(1, com.bumptech.glide.e_2.g(uCont))
            cont.return_()
            // Every element must be an n1, or the cast throws. Each job is started, then a c_2
            // node is registered through throw_, and the returned handle is kept in the node's
            // continue_ field.
            val nodes = Array(array.size) { i ->
                val job = array[i] as n1
                job.start()
                val node = c_2(awaitAll, cont)
                node.continue_ = job.throw_(false, true, node)
                node
            }
            // The disposer needs the complete node array, so it is built only after all
            // registrations and then stored into each node.
            val disposer = d(nodes)
            for (node in nodes) {
                c_2.volatile_.set(node, disposer)
            }
            // The static_ result picks the branch: true runs disposer.if_() at once; otherwise the
            // disposer is handed to cont through case_.
            if (cont.static_()) {
                disposer.if_()
            } else {
                cont.case_(disposer)
            }
            cont.public_()
        }
    }

    @JvmStatic
    suspend fun runInterruptible(block: () -> Any?): Any? {
        // Hands block, wrapped in InterruptibleKt$runInterruptible$2, to p_2.w with an empty extra
        // context, and returns whatever that call returns.
        return suspendCoroutineUninterceptedOrReturn { uCont ->
            com.google.android.exoplayer2.upstream.p_2.w(
                uCont,
                EmptyCoroutineContext,
                `InterruptibleKt$runInterruptible$2`(block, null),
            )
        }
    }

    /**
     * A c1 state is replaced by its do_ value. Any other state, and a c1 whose do_ is null, is
     * returned as is.
     */
    @JvmStatic
    fun unwrapState(state: Any?): Any? = (state as? c1)?.do_ ?: state

    @JvmStatic
    fun runWithTimeout(coroutine: c2, block: suspend b0.() -> Any?): Any? {
        // The event loop from the coroutine's private_ context receives abstract_, the coroutine
        // and package__2 before the block runs. The handle it returns is wrapped in p0 and passed
        // to implements_.
        val handle = getEventLoopOrDefault(coroutine.private_.context)
            .instanceof_(coroutine.abstract_, coroutine, coroutine.package__2)
        coroutine.implements_(p0(handle, 0))
        val result: Any? = try {
            // The block starts without dispatch, with the coroutine as both receiver and
            // completion. A synchronous throw is wrapped in u, so it flows through n like a normal
            // result.
            block.startCoroutineUninterceptedOrReturn(coroutine, coroutine)
        } catch (e: Throwable) {
            u(e, false)
        }
        // COROUTINE_SUSPENDED is returned in two cases: when the block itself suspended, or when n
        // reports completingWaitingChildren, which is matched by identity.
        if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
        val state = coroutine.n(result)
        if (state === completingWaitingChildren) return COROUTINE_SUSPENDED
        if (state is u) {
            val cause = state.do_
            // Only the timeout of this coroutine is swallowed
            if (cause !is TimeoutCancellationException || cause.do_ !== coroutine) throw cause
            // Once the cause is this coroutine's own timeout, a result that is itself a u has its
            // do_ thrown, and a plain result is returned.
            if (result is u) throw result.do_
            return result
        }
        return unwrapState(state)
    }

    @JvmStatic
    fun <T> liveDataOf(value: T): MutableLiveData<T> {
        // Stores value through const_ when the current looper is the main one, and through break_
        // on any other thread.
        val data = MutableLiveData<T>()
        if (Looper.getMainLooper() == Looper.myLooper()) {
            data.const_(value)
        } else {
            data.break_(value)
        }
        return data
    }

    /**
     * Parses with a fixed 1.0f scale and parser f.do_, passes false as the last flag to s.do_, and
     * wraps the values with tag 0.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun parseUnscaled(
        reader: com.airbnb.lottie.parser.moshi.b,
        composition: com.airbnb.lottie.i_2,
    ): com.airbnb.lottie.model.animatable.a_2 {
        return com.airbnb.lottie.model.animatable.a_2(
            com.airbnb.lottie.parser.s.do_(reader, composition, 1.0f, com.airbnb.lottie.parser.f.do_, false),
            0,
        )
    }

    /**
     * isDp chooses between h_2.for_() and a fixed 1.0f scale. The parser is j_2.do_, and the
     * result is a b rather than an a_2.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun parseOptionallyDpScaled(
        reader: com.airbnb.lottie.parser.moshi.a_2,
        composition: com.airbnb.lottie.i_2,
        isDp: Boolean,
    ): com.airbnb.lottie.model.animatable.b {
        return com.airbnb.lottie.model.animatable.b(
            com.airbnb.lottie.parser.s.do_(
                reader,
                composition,
                if (isDp) com.airbnb.lottie.utils.h_2.for_() else 1.0f,
                com.airbnb.lottie.parser.j_2.do_,
                false,
            ),
            0,
        )
    }

    /**
     * Same as parseUnscaled, except for parser o.do_ and tag 2.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun parseUnscaledKind2(
        reader: com.airbnb.lottie.parser.moshi.b,
        composition: com.airbnb.lottie.i_2,
    ): com.airbnb.lottie.model.animatable.a_2 {
        return com.airbnb.lottie.model.animatable.a_2(
            com.airbnb.lottie.parser.s.do_(reader, composition, 1.0f, com.airbnb.lottie.parser.o.do_, false),
            2,
        )
    }

    /**
     * The scale always comes from h_2.for_(), the parser is y.do_ and the tag is 3. This is the
     * only one of the four parsers that passes true as the last flag.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun parseDpScaled(
        reader: com.airbnb.lottie.parser.moshi.b,
        composition: com.airbnb.lottie.i_2,
    ): com.airbnb.lottie.model.animatable.a_2 {
        return com.airbnb.lottie.model.animatable.a_2(
            com.airbnb.lottie.parser.s.do_(
                reader,
                composition,
                com.airbnb.lottie.utils.h_2.for_(),
                com.airbnb.lottie.parser.y.do_,
                true,
            ),
            3,
        )
    }
}
