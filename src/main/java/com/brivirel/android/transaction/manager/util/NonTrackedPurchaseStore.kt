/*
 * Keeps at most one non-tracked PurchaseEvent as Gson JSON in private preferences, and creates
 * both the preferences and Gson lazily on first use. Construction first migrates an event from the
 * older prefs_module_b storage: it parses the event field by field with org.json, saves it here
 * and clears the old entry. syncLdTrackId later fills in the stored event's ldTrackId on an IO
 * coroutine, and only while that id is still null.
 */
package com.brivirel.android.transaction.manager.util

import android.content.Context
import android.content.ContextWrapper
import android.content.SharedPreferences
import com.brivirel.android.AppContext
import com.brivirel.android.transaction.manager.data.event.PurchaseEvent
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

class NonTrackedPurchaseStore(context: ContextWrapper) {

    private val context: Context = context
    private val sharedPreferencesLazy: Lazy<SharedPreferences> =
        lazy { this.context.getSharedPreferences("transaction_manager_prefs", Context.MODE_PRIVATE) }
    private val gsonLazy: Lazy<Gson> = lazy { Gson() }
    /**
     * SupervisorJob stops one failed launch from cancelling the scope, so later syncLdTrackId
     * calls still run.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    private val sharedPreferences: SharedPreferences
        get() = sharedPreferencesLazy.value

    init {
        // Moves a non-tracked purchase left in the old storage to the current one.
        val isActive = AppContext.app.getSharedPreferences("prefs_module_b", Context.MODE_PRIVATE)
        // A missing j4 gives an empty string, but any other missing field or malformed JSON logs
        // the error and yields null, and k7 is then left in place.
        val oldNonTrackedPurchase = (isActive.getString("k7", null))?.let {
            try {
                val json = JSONObject(it)
                PurchaseEvent(
                    json.getString("j3"),
                    json.getString("j2"),
                    json.getString("j1"),
                    json.optString("j4"),
                    json.getBoolean("j5"),
                )
            } catch (e: JSONException) {
                Timber.e(e)
                null
            }
        }
        if (oldNonTrackedPurchase != null) {
            saveNonTrackedPurchase(oldNonTrackedPurchase)
            isActive.edit().putString(
                "k7",
                null
            ).apply()
        }
    }

    /** The store's preferences, which also hold the ld track id, consent and integrations read for verification. */
    fun getPreferences(): SharedPreferences = sharedPreferences

    val gson: Gson get() = gsonLazy.value

    /**
     * Each save replaces the previous entry, so only the latest event survives.
     */
    fun saveNonTrackedPurchase(event: PurchaseEvent?) {
        sharedPreferences.edit()
            .putString("non_tracked_purchase_event", gsonLazy.value.toJson(event))
            .apply()
    }

    /**
     * Returns at once, without waiting for the coroutine. With nothing stored, fromJson receives
     * null and returns null, so nothing is written.
     */
    fun syncLdTrackId(trackId: String) {
        scope.launch {
            val gson = gsonLazy.value

            // the stored purchase only gets the track id if it has none yet
            val purchase = gson
                .fromJson(sharedPreferences.getString("non_tracked_purchase_event", null), PurchaseEvent::class.java)
                ?.takeIf { it.ldTrackId == null }

            purchase?.copy(ldTrackId = trackId)?.let(::saveNonTrackedPurchase)
        }
    }
}
