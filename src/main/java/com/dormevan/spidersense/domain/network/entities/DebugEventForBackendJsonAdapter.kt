/*
 * Converts DebugEventForBackend to and from a JSON object for Moshi. Each field goes through a
 * delegate adapter taken from the Moshi instance at construction. The key table in options decides
 * which when branch in fromJson handles each name. Reading gathers values into nullable locals and
 * builds the event only after endObject, so a missing required key is reported only once the whole
 * object has been read. Writing emits all eight keys in a fixed order.
 */
package com.dormevan.spidersense.domain.network.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class DebugEventForBackendJsonAdapter(moshi: Moshi) : JsonAdapter<DebugEventForBackend>() {
  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("DebugEventForBackend").append(')')
  }

  /**
   * The index order here must match the when branches in fromJson: selectName returns 0 for "id"
   * through 7 for "is_meta_event", and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "severity", "categories",
      "description", "error_code", "info", "created_at", "is_meta_event")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "categories")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "description")

  /**
   * Values inside info go through Moshi's adapter for Any, so JSON numbers come back as Double:
   * {"count": 3} yields 3.0.
   */
  private val mapOfStringAnyAdapter: JsonAdapter<Map<String, Any>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      Any::class.java), emptySet(), "info")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java,
      emptySet(), "createdAt")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "isMetaEvent")

  public override fun fromJson(reader: JsonReader): DebugEventForBackend {
    var id: String? = null
    var severity: String? = null
    var categories: List<String>? = null
    var description: String? = null
    var errorCode: String? = null
    var info: Map<String, Any>? = null
    var createdAt: Double? = null
    var isMetaEvent: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier local, so the last occurrence wins.
      when (reader.selectName(options)) {
        // An explicit JSON null for a non-null field fails here at once, and the error names both
        // the property and the JSON key.
        0 -> id = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("id", "id", reader)
        1 -> severity = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("severity", "severity", reader)
        2 -> categories = listOfStringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("categories", "categories", reader)
        // description and errorCode accept JSON null and also stay null when the key is absent, so
        // neither is checked again below.
        3 -> description = nullableStringAdapter.fromJson(reader)
        4 -> errorCode = nullableStringAdapter.fromJson(reader)
        5 -> info = mapOfStringAnyAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("info", "info", reader)
        6 -> createdAt = doubleAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("createdAt", "created_at", reader)
        7 -> isMetaEvent = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("isMetaEvent", "is_meta_event", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing required keys are caught here, after the object is closed; the first absent one in
    // argument order is the one reported.
    return DebugEventForBackend(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        severity = severity ?: throw Util.missingProperty("severity", "severity", reader),
        categories = categories ?: throw Util.missingProperty("categories", "categories", reader),
        description = description,
        errorCode = errorCode,
        info = info ?: throw Util.missingProperty("info", "info", reader),
        createdAt = createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader),
        isMetaEvent = isMetaEvent ?: throw Util.missingProperty("isMetaEvent", "is_meta_event",
            reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: DebugEventForBackend?) {
    // Moshi passes null only when this adapter is used without nullSafe(). A null event is refused
    // here instead of being written as JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("severity")
    stringAdapter.toJson(writer, value.severity)
    writer.name("categories")
    listOfStringAdapter.toJson(writer, value.categories)
    writer.name("description")
    // A null description is handed to the writer as a null value; unless the writer is set to
    // serialize nulls, Moshi's writer drops the key as well.
    nullableStringAdapter.toJson(writer, value.description)
    writer.name("error_code")
    nullableStringAdapter.toJson(writer, value.errorCode)
    writer.name("info")
    mapOfStringAnyAdapter.toJson(writer, value.info)
    writer.name("created_at")
    doubleAdapter.toJson(writer, value.createdAt)
    writer.name("is_meta_event")
    booleanAdapter.toJson(writer, value.isMetaEvent)
    writer.endObject()
  }
}
