/*
 * Persists each emitted map of experiment segments and calls the manager's callback when it
 * differs from the map stored before. Each emission reads the old map from a cache or from JSON in
 * SharedPreferences, compares after truncating to Int, then writes the new map back as Doubles and
 * notifies the key's observer.
 */
package com.dormevan.experiments

import android.content.SharedPreferences
import com.squareup.moshi.Moshi
import java.io.IOException
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.FlowCollector

class ExperimentsSegmentCollector(private val manager: ExperimentsSegmentReceivedManager) : FlowCollector<Map<String, Int>> {
  override suspend fun emit(value: Map<String, Int>) {
    storeSegments(segmentStrings = value)
  }

  @Suppress("UNCHECKED_CAST")
  private suspend fun storeSegments(segmentStrings: Map<String, Int>) {
    val store = manager.storage.store
    val key = ExperimentsStorage.STORAGE
    // Segments are persisted with Double values
    val storedSegments: Map<String, Double>? = synchronized(store) {
      // When store.do_(key) is false the old map counts as absent, so the comparison below always
      // triggers the callback.
      if (!store.do_(key)) {
        null
      } else {
        // The store.case_ cache is consulted only while store.if_ is set; a missing or non-map
        // entry falls through to SharedPreferences.
        val cached = if (store.if_) (store.case_ as Map<*, *>)[key] as? Map<String, Double> else null
        cached ?: run {
          val loadFromJson = {
            try {
              (store.try_ as SharedPreferences).getString("experiments", "")?.let {
                (store.new_ as Moshi).adapter<Map<String, Double>>(Map::class.java).fromJson(it)
              }
            } catch (e: IOException) {
              // A JSON read failure counts as no stored segments.
              null
            }
          }
          val prefs = store.try_ as SharedPreferences
          val type: KClass<*> = Map::class
          val loaded: Map<String, Double>? = when (type) {
            Boolean::class -> prefs.getBoolean("experiments", false) as Map<String, Double>
            Int::class -> prefs.getInt("experiments", 0) as Map<String, Double>
            Long::class -> prefs.getLong("experiments", 0L) as Map<String, Double>
            Float::class -> prefs.getFloat("experiments", 0.0f) as Map<String, Double>
            String::class -> prefs.getString("experiments", "") as Map<String, Double>
            else -> loadFromJson()
          }
          // Only a successfully loaded map is cached, so a failed read is retried on the next
          // emission.
          if (store.if_ && loaded != null) {
            (store.case_ as MutableMap<Any?, Any?>)[key] = loaded
          }
          loaded
        }
      }
    }
    // Stored Doubles are truncated before comparing, e.g. stored {a=1.9} becomes {a=1}, equal to
    // an incoming {a=1}, so no callback fires.
    storedSegments
      ?.mapValues { it.value.toInt() }
      .let { storedExperiments ->
        if (segmentStrings != storedExperiments) {
          manager.callback()
        }
      }
    // Writing follows the comparison so the check sees the previous map; the cache is updated
    // before apply(), which writes to disk asynchronously.
    segmentStrings
      .mapValues { it.value.toDouble() }
      .let { experiments ->
        synchronized(store) {
          if (store.if_) {
            (store.case_ as MutableMap<Any?, Any?>)[key] = experiments
          }
          val editor = (store.try_ as SharedPreferences).edit()
          val stored: Any = experiments
          when (stored) {
            is Boolean -> editor.putBoolean("experiments", stored)
            is Int -> editor.putInt("experiments", stored)
            is Long -> editor.putLong("experiments", stored)
            is Float -> editor.putFloat("experiments", stored)
            is String -> editor.putString("experiments", stored)
            else -> editor.putString(
              "experiments",
              (store.new_ as Moshi).adapter<Map<String, Double>>(Map::class.java).toJson(experiments)
            )
          }
          editor.apply()
          // Notifies the observer registered for the key, if any
          ((store.else_ as Map<*, *>)[key] as? () -> Unit)?.invoke()
        }
      }
  }
}
