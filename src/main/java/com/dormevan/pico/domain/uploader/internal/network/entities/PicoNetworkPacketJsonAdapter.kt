/*
 * Converts a PicoNetworkPacket to and from a JSON object with the keys "delta",
 * "last_event_timestamp" and "events". Each value goes through a Moshi adapter created once in the
 * constructor. Reading accepts the keys in any order, skips unknown keys, and builds the packet
 * only after the object closes. Writing emits the three keys in a fixed order.
 */
package com.dormevan.pico.domain.uploader.internal.network.entities

import com.dormevan.pico.domain.entities.network.PicoNetworkEvent
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class PicoNetworkPacketJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PicoNetworkPacket>() {
  /**
   * The positions matter: selectName returns 0, 1 or 2 by this order, and fromJson's branches rely
   * on it, so reordering these names would route values to the wrong field.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "delta",
      "last_event_timestamp",
      "events"
  )

  private val deltaAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
      "delta")

  private val lastEventTimestampAdapter: JsonAdapter<Double> =
      moshi.adapter<Double>(Double::class.java, emptySet(), "lastEventTimestamp")

  private val eventsAdapter: JsonAdapter<List<PicoNetworkEvent>> =
      moshi.adapter<List<PicoNetworkEvent>>(Types.newParameterizedType(List::class.java,
      PicoNetworkEvent::class.java), emptySet(), "events")

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("PicoNetworkPacket").append(')')
  }

  override fun fromJson(reader: JsonReader): PicoNetworkPacket {
      var delta: Int? = null
      var lastEventTimestamp: Double? = null
      var events: List<PicoNetworkEvent>? = null
      reader.beginObject()
      while (reader.hasNext()) {
          // An unknown name yields -1. For example, {"x":1,"delta":3} skips x and its value, then
          // sets delta to 3.
          when (reader.selectName(this.options)) {
              // An explicit JSON null fails here at once rather than being treated as an absent
              // key.
              0 -> delta = this.deltaAdapter.fromJson(reader) ?: throw
                  Util.unexpectedNull("delta", "delta", reader)
              1 -> lastEventTimestamp = this.lastEventTimestampAdapter.fromJson(reader)
                  ?: throw Util.unexpectedNull("lastEventTimestamp", "last_event_timestamp", reader)
              2 -> events = this.eventsAdapter.fromJson(reader) ?: throw
                  Util.unexpectedNull("events", "events", reader)
              -1 -> {
                  reader.skipName()
                  reader.skipValue()
              }
          }
      }
      reader.endObject()
      // A key that never appeared throws missingProperty. If a key repeats, its last value wins
      // because each read overwrites the variable.
      return PicoNetworkPacket(
          delta = delta ?: throw Util.missingProperty("delta", "delta", reader),
          lastEventTimestamp = lastEventTimestamp ?: throw Util.missingProperty("lastEventTimestamp", "last_event_timestamp", reader),
          events = events ?: throw Util.missingProperty("events", "events", reader)
      )
  }

  override fun toJson(writer: JsonWriter, value: PicoNetworkPacket?) {
      // Null packets are rejected; callers needing null output must wrap this adapter with
      // nullSafe().
      if (value == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("delta")
      this.deltaAdapter.toJson(writer, value.delta)
      writer.name("last_event_timestamp")
      this.lastEventTimestampAdapter.toJson(writer, value.lastEventTimestamp)
      writer.name("events")
      this.eventsAdapter.toJson(writer, value.events)
      writer.endObject()
  }
}
