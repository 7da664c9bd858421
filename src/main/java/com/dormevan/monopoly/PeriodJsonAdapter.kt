/*
 * Converts Period to and from a JSON object with a numeric "value" and a "timeUnit", delegating
 * each field to adapters that Moshi supplies at construction. Writing emits both fields in a fixed
 * order, while reading accepts them in any order and ignores unknown names.
 */
package com.dormevan.monopoly

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * [PeriodJsonAdapter] is a Moshi [JsonAdapter] for parsing and writing [Period] in JSON.
 */
class PeriodJsonAdapter(moshi: Moshi): JsonAdapter<Period>() {

    /**
     * selectName returns the position of a matching name here (0 for "value", 1 for "timeUnit")
     * and -1 for any other name.
     */
    private val options = JsonReader.Options.of("value", "timeUnit")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "value")

    private val timeUnitAdapter: JsonAdapter<PeriodTimeUnit> =
        moshi.adapter(PeriodTimeUnit::class.java, emptySet(), "timeUnit")

    override fun toJson(writer: JsonWriter, value: Period?) {
        // Null is rejected rather than written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("value")
        intAdapter.toJson(writer, value.value)
        writer.name("timeUnit")
        timeUnitAdapter.toJson(writer, value.timeUnit)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): Period {
        var value_: Int? = null
        var timeUnit: PeriodTimeUnit? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated name overwrites the earlier value, and an explicit JSON null fails at
                // once rather than reaching the missing-property check.
                0 -> value_ = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("value__", "value", reader)
                1 -> timeUnit = timeUnitAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("timeUnit", "timeUnit", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent fields are found only after the whole object is read: {"value":3} fails on
        // timeUnit, while {"value":3,"timeUnit":"week","x":1} yields Period(3, WEEK).
        return Period(
            value = value_ ?: throw Util.missingProperty("value__", "value", reader),
            timeUnit = timeUnit ?: throw Util.missingProperty("timeUnit", "timeUnit", reader)
        )
    }

    override fun toString(): String = "GeneratedJsonAdapter(Period)"
}
