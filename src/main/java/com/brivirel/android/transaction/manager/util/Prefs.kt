/*
 * Reads and writes the TM sync flag, ldTrackId and a non-tracked purchase in one private
 * preferences file, storing the purchase as Gson JSON. On construction it moves any purchase held
 * by CrossOriginPreferences into this file, so getNonTrackedPurchase sees it afterwards.
 */
package com.brivirel.android.transaction.manager.util

import android.content.Context
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import unnamed.CrossOriginPreferences
import unnamed.PurchaseEvent

/**
 * Хранит флаг синхронизации с TM, ldTrackId и неотслеженную покупку
 */
internal class Prefs(private val context: Context) {

    private val gson by lazy { Gson() }

    private val sharedPreferences by lazy {
        context.getSharedPreferences(
            FILE_PREFERENCES,
            Context.MODE_PRIVATE
        )
    }

    init {
        // The purchase is saved here before the other store clears it, so it is not dropped in
        // between.
        val crossOriginPreferences = CrossOriginPreferences()
        crossOriginPreferences.getNonTrackedPurchase()
            ?.let {
                saveNonTrackedPurchase(it)
                crossOriginPreferences.clearNonTrackedPurchase()
            }
    }

    internal fun setTmSynced(isSynced: Boolean) {
        sharedPreferences.edit().putBoolean(SYNC_TM, isSynced).apply()
    }

    internal fun isTmSynced() = sharedPreferences.getBoolean(SYNC_TM, false)

    internal fun getGson() = gson

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope for later saves.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    fun saveLdTrackId(ldTrackId: String) {
        // The write runs on Dispatchers.Default and runCatching swallows any exception, so a
        // getLdTrackId call made right afterwards may still return the old value.
        coroutineScope.launch {
            runCatching {
                sharedPreferences.edit()
                    .putString(LD_TRACK_ID, ldTrackId)
                    .apply()
            }
        }
    }

    fun getLdTrackId(): String? = sharedPreferences.getString(LD_TRACK_ID, null)

    fun saveNonTrackedPurchase(purchase: PurchaseEvent) {
        sharedPreferences.edit()
            .putString(KEY_NON_TRACKED_PURCHASE, gson.toJson(purchase))
            .apply()
    }

    fun getNonTrackedPurchase(): PurchaseEvent? {
        val json = sharedPreferences.getString(KEY_NON_TRACKED_PURCHASE, null)
        // Gson returns null for a null string, so this returns null when no purchase is stored.
        return gson.fromJson(json, PurchaseEvent::class.java)
    }


    private companion object {
        private const val SYNC_TM = "tm_synced"
        private const val FILE_PREFERENCES = "platforms_tm_prefs"
        private const val LD_TRACK_ID = "ldTrackId"
        private const val KEY_NON_TRACKED_PURCHASE = "non_tracked_purchase_event"
    }

}
