/*
 * Converts NetworkPacket to and from a JSON object with the keys user_id, sent_at and payloads,
 * all three required. fromJson gathers the values into nullable locals, skips unknown keys and
 * builds the packet after endObject; toJson writes the three keys in that order. The events list
 * is handled element by element by whatever adapter the same Moshi instance supplies for
 * DebugEventForBackend, so one malformed event fails the whole packet.
 */
package com.dormevan.spidersense.domain.network.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class NetworkPacketJsonAdapter(moshi: Moshi) : JsonAdapter<NetworkPacket>() {
  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("NetworkPacket").append(')')
  }

  private val options: JsonReader.Options = JsonReader.Options.of("user_id", "sent_at", "payloads")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "userId")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java,
      emptySet(), "sentAt")

  /**
   * The JSON key is payloads while the Kotlin property is events; error messages carry both names,
   * so a failure can be traced from either side.
   */
  private val listOfDebugEventForBackendAdapter: JsonAdapter<List<DebugEventForBackend>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DebugEventForBackend::class.java),
      emptySet(), "events")

  public override fun fromJson(reader: JsonReader): NetworkPacket {
    var userId: String? = null
    var sentAt: Double? = null
    var events: List<DebugEventForBackend>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> userId = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("userId", "user_id", reader)
        1 -> sentAt = doubleAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("sentAt", "sent_at", reader)
        // An empty array is accepted and yields an empty list; only null or a missing key is
        // rejected.
        2 -> events = listOfDebugEventForBackendAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("events", "payloads", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return NetworkPacket(
        userId = userId ?: throw Util.missingProperty("userId", "user_id", reader),
        sentAt = sentAt ?: throw Util.missingProperty("sentAt", "sent_at", reader),
        events = events ?: throw Util.missingProperty("events", "payloads", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: NetworkPacket?) {
    // This throws instead of writing JSON null, so callers that may hold a null packet need
    // nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("user_id")
    stringAdapter.toJson(writer, value.userId)
    writer.name("sent_at")
    doubleAdapter.toJson(writer, value.sentAt)
    writer.name("payloads")
    listOfDebugEventForBackendAdapter.toJson(writer, value.events)
    writer.endObject()
  }
}
