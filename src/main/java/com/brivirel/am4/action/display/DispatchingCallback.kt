/*
 * Routes callbacks from several libraries through one object. Each interface method casts the
 * stored target and argument to the types its branch expects and then forwards the call. Where one
 * method serves several cases, type picks the branch, and every switch sends any unlisted type to
 * its else branch. The creator must pair target, argument and type with the interface through
 * which the object is handed out, because every cast is unchecked and a mismatch throws
 * ClassCastException on the callback thread. Methods that ignore type run the same code for every
 * instance, and no state is kept beyond the three constructor values.
 */
package com.brivirel.am4.action.display

import android.content.Intent
import app.banner.ui.TextHelpers
import com.brivirel.am4.action.InAppActionActivity
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.p_2
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigServerException
import com.google.firebase.remoteconfig.internal.n_2
import com.renlarix.sdk.AdController
import com.renlarix.sdk.fullscreen.BaseContentController
import com.smaato.sdk.video.fi.NonNullConsumer
import com.smaato.sdk.video.fi.NonNullConsumerUtils
import com.smaato.sdk.video.vast.model.Extension
import com.smaato.sdk.video.vast.model.Icon
import com.smaato.sdk.video.vast.model.Verification
import com.smaato.sdk.video.vast.model.VideoClicks
import com.smaato.sdk.video.vast.parser.ExtensionParser
import com.smaato.sdk.video.vast.parser.IconParser
import com.smaato.sdk.video.vast.parser.ParseResult
import com.smaato.sdk.video.vast.parser.VerificationParser
import com.smaato.sdk.video.vast.parser.VideoClicksParser
import timber.log.Timber
import java.io.IOException
import java.net.HttpURLConnection
import java.util.Date
import net.pubnative.lite.sdk.DeviceInfo
import net.pubnative.lite.sdk.HyBid
import net.pubnative.lite.sdk.interstitial.activity.HyBidInterstitialActivity
import net.pubnative.lite.sdk.rewarded.activity.HyBidRewardedActivity
import net.pubnative.lite.sdk.utils.URLValidator
import org.everit.json.schema.l0
import org.everit.json.schema.loader.g0
import org.everit.json.schema.loader.o
import org.everit.json.schema.loader.x
import org.everit.json.schema.w

/**
 * Shared callback that routes each call to one of several handlers, selected by [type].
 */
class DispatchingCallback(val target: Any, val argument: Any, val type: Int) :
    OnCompleteListener<Any?>,
    com.google.firebase.inject.a_2<Any?>,
    Continuation<Any?, Any?>,
    AdController.FullscreenAdBridge,
    NonNullConsumer<Any>,
    DeviceInfo.Listener,
    URLValidator.URLValidatorListener,
    org.everit.json.schema.loader.m_2,
    o,
    com.annimon.stream.function.b<Any>
{

    /**
     * Removes the entry keyed by argument from store.if_ while holding the store's monitor, so the
     * removal is serialized with any other code that locks the same object.
     */
    private fun removeEntry(task: Task<Any?>) {
        val store = target as p_2
        val key = argument as String
        synchronized(store) {
            store.if_.remove(key)
        }
    }

    /**
     * Types 6 to 10 hand target, argument and value to a static helper of the matching class. Any
     * other type treats value as a format name and, when target's package__2 map has an entry for
     * it, stores that entry in the schema builder's const_.
     */
    override fun accept(value: Any) {
        when (type) {
            6 -> NonNullConsumerUtils.do_(target as NonNullConsumer<*>, argument as NonNullConsumer<*>, value)
            7 -> ExtensionParser.for_(target as Extension.Builder, argument as List<*>, value as ParseResult<*>)
            8 -> IconParser.else_(target as Icon.Builder, argument as List<*>, value as ParseResult<*>)
            9 -> VerificationParser.case_(target as Verification.Builder, argument as List<*>, value as ParseResult<*>)
            10 -> VideoClicksParser.for_(target as VideoClicks.Builder, argument as List<*>, value as ParseResult<*>)
            else -> {
                val installations = target as com.google.firebase.installations.b
                val schemaBuilder = argument as l0
                val format = value as String
                // A missing key yields null and leaves the builder untouched, while a present
                // entry that is not a w throws ClassCastException.
                val formatValidator = (installations.package__2 as Map<*, *>)[format] as w?
                if (formatValidator != null) {
                    schemaBuilder.const_ = formatValidator
                }
            }
        }
    }

    /**
     * Resolves value.goto_() through the loader, calls do_() on the result and appends that to the
     * argument collection, so the collection must be mutable and grows by one on each call.
     */
    override fun do_(value: x) {
        val loader = target as org.everit.json.schema.loader.i_2
        @Suppress("UNCHECKED_CAST")
        val schemas = argument as MutableCollection<Any?>
        schemas.add(loader.const_(value.goto_()).do_())
    }

    /**
     * Fans the provider out to both stored listeners, target first and argument second; if the
     * first call throws, the second never runs.
     */
    override fun for_(provider: com.google.firebase.inject.c_2<Any?>) {
        @Suppress("UNCHECKED_CAST")
        val first = target as com.google.firebase.inject.a_2<Any?>
        @Suppress("UNCHECKED_CAST")
        val second = argument as com.google.firebase.inject.a_2<Any?>
        first.for_(provider)
        second.for_(provider)
    }

    /**
     * Passes the pair on to the argument consumer only when the key is absent from loader.case_,
     * so keys listed there are dropped silently.
     */
    override fun if_(key: String, value: x) {
        val loader = target as g0
        val consumer = argument as o
        if (!loader.case_.contains(key)) {
            consumer.if_(key, value)
        }
    }

    /**
     * Type 12 reports the check result, with the URL held in argument, to the interstitial
     * activity. Every other type goes to the rewarded activity, so a target of the other class
     * fails the cast.
     */
    override fun isValidURL(isValid: Boolean) {
        when (type) {
            12 -> HyBidInterstitialActivity.do_(target as HyBidInterstitialActivity, argument as String, isValid)
            else -> HyBidRewardedActivity.do_(target as HyBidRewardedActivity, argument as String, isValid)
        }
    }

    override fun onAdClosed() {
        BaseContentController.do_(target as BaseContentController, argument as BaseContentController.ContentListener)
    }

    /**
     * Type 0 closes out a review flow. Any other type forwards the stored intent to service.do_
     * whatever the task's outcome.
     */
    override fun onComplete(task: Task<Any?>) {
        when (type) {
            0 -> {
                val display = target as RateReviewActionDisplay
                val activity = argument as InAppActionActivity
                val message = "Review flow completed. Is successful - " + task.isSuccessful
                TextHelpers.logWithTag(Timber.Forest, "AppMessages4G", arrayOf(), 0, message)
                // The outcome is only logged: the action is marked shown and the activity finished
                // whether or not the flow succeeded.
                display.onActionShown(display.actionContext.ruleContext)
                activity.finishAction()
            }

            else -> {
                val service = target as com.google.firebase.messaging.i_2
                val intent = argument as Intent
                service.do_(intent)
            }
        }
    }

    override fun onInfoLoaded() {
        // Runs once device info has loaded, passing the string target and the listener argument to
        // HyBid.do_.
        HyBid.do_(target as String, argument as HyBid.InitialisationListener)
    }

    /**
     * Types 1 and 2 pass the incoming task through unchanged after a side effect, and type 3
     * returns whatever fetchHandler.if_ produces. Any other type runs the connection handler and
     * returns an already completed task with a null result.
     */
    override fun then(task: Task<Any?>): Any? {
        return when (type) {
            1 -> {
                removeEntry(task)
                task
            }
            2 -> {
                val fetchHandler = target as com.google.firebase.remoteconfig.internal.i_2
                val fetchTime = argument as Date
                // Records the fetch outcome in the metadata preferences under metadata.if_'s lock:
                // -1 with the fetch time on success, 2 for a throttled failure and 1 for any other
                // failure. A failed task with no exception writes nothing.
                if (task.isSuccessful) {
                    val metadata = fetchHandler.goto_
                    synchronized(metadata.if_) {
                        metadata.do_.edit().putInt("last_fetch_status", -1)
                            .putLong("last_fetch_time_in_millis", fetchTime.time).apply()
                    }
                } else {
                    val exception = task.exception
                    if (exception != null) {
                        if (exception is FirebaseRemoteConfigFetchThrottledException) {
                            val metadata = fetchHandler.goto_
                            synchronized(metadata.if_) {
                                metadata.do_.edit().putInt("last_fetch_status", 2).apply()
                            }
                        } else {
                            val metadata = fetchHandler.goto_
                            synchronized(metadata.if_) {
                                metadata.do_.edit().putInt("last_fetch_status", 1).apply()
                            }
                        }
                    }
                }
                task
            }
            3 -> {
                val fetchHandler = target as com.google.firebase.remoteconfig.internal.i_2
                @Suppress("UNCHECKED_CAST")
                val headers = argument as Map<String, String>
                // Delegates with a fixed first argument of 0L and the headers map taken from
                // argument.
                fetchHandler.if_(0L, task, headers)
            }
            else -> {
                val handler = target as n_2
                val connectionTask = argument as Task<*>
                // Both stay null until the connection task succeeds. responseCode also stays null
                // if reading the code throws, and the finally block relies on that.
                var connection: HttpURLConnection? = null
                var responseCode: Int? = null
                try {
                    // A failed connection task becomes an IOException, so it takes the same catch
                    // and finally path as a read error.
                    if (!connectionTask.isSuccessful) {
                        throw IOException(connectionTask.exception)
                    }
                    // handler.if_ is true only while the connection is in use. The finally block
                    // resets it on every path, including exceptions that are not IOException.
                    synchronized(handler) {
                        handler.if_ = true
                    }
                    connection = connectionTask.result as HttpURLConnection
                    responseCode = connection.responseCode
                    // Only status 200 sets handler.for_ to 8, calls super_.new_ and reads the
                    // connection through this_(connection).for_(); any other code goes straight to
                    // finally.
                    if (responseCode == 200) {
                        synchronized(handler) {
                            handler.for_ = 8
                        }
                        handler.super_.new_(0, com.google.firebase.remoteconfig.internal.l_2.case_)
                        handler.this_(connection).for_()
                    }
                } catch (e: IOException) {
                    // Connection failures are handled below like any other unfinished stream.
                } finally {
                    n_2.if_(connection)
                    synchronized(handler) {
                        handler.if_ = false
                    }
                    // Example: a failed task leaves responseCode null, so retry is true and break_
                    // receives the current time from final_. A code for which n_2.for_ returns
                    // true is treated the same way.
                    val retry = responseCode == null || n_2.for_(responseCode)
                    if (retry) {
                        val currentTimeMillis = handler.final_.currentTimeMillis()
                        handler.break_(Date(currentTimeMillis))
                    }
                    if (!retry && responseCode != 200) {
                        // The code is non-null here because a null code always sets retry, and
                        // connection was assigned before it. Example: 403 reads the message from
                        // the error stream through try_, while other codes use the formatted text.
                        val statusCode = responseCode!!
                        val message = String.format(
                            "Unable to connect to the server. Try again in a few minutes. HTTP status code: %d",
                            statusCode
                        )
                        val errorMessage = if (statusCode == 403) n_2.try_(connection!!.errorStream) else message
                        val code = FirebaseRemoteConfigException.Code.UNKNOWN
                        FirebaseRemoteConfigServerException(statusCode, errorMessage, 0)
                        handler.case_()
                    } else {
                        // Every other outcome ends in handler.else_(), including status 200 and
                        // every retried case.
                        handler.else_()
                    }
                }
                Tasks.forResult<Void>(null)
            }
        }
    }
}
