/*
 * Maps SpiderSenseServerSettings to and from JSON. The key "send_next_batch_interval" holds a
 * float, and the key "rules" holds a list of SamplingRuleEntity. Both keys are required. Unknown
 * keys are skipped. The keys can arrive in any order, because each value is held in a local until
 * the object closes.
 */
package com.dormevan.spidersense.domain.network.entities.sampling

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class SpiderSenseServerSettingsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SpiderSenseServerSettings>() {
    /**
     * The order of these names sets the branch numbers below: 0 is the interval and 1 is the
     * rules.
     */
    private val options: JsonReader.Options = JsonReader.Options
        .of("send_next_batch_interval", "rules")
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(
        Float::class.java, emptySet(), "sendNextBatchInterval"
    )
    /**
     * Each rule in the list is decoded by whatever adapter Moshi has registered for
     * SamplingRuleEntity.
     */
    private val rulesAdapter: JsonAdapter<List<SamplingRuleEntity>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            SamplingRuleEntity::class.java
        ), emptySet(), "rules"
    )

    override fun toJson(writer: JsonWriter, value: SpiderSenseServerSettings?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("send_next_batch_interval")
        floatAdapter.toJson(writer, value.sendNextBatchInterval)
        writer.name("rules")
        rulesAdapter.toJson(writer, value.rules)
        writer.endObject()
    }

    /**
     * For example, {"rules":[],"send_next_batch_interval":2.5} sets rules first and the interval
     * second, and returns settings with 2.5 and an empty list.
     */
    override fun fromJson(reader: JsonReader): SpiderSenseServerSettings {
        var sendNextBatchInterval: Float? = null
        var rules: List<SamplingRuleEntity>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> sendNextBatchInterval = floatAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "sendNextBatchInterval", "send_next_batch_interval", reader
                    )

                1 -> rules = rulesAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("rules", "rules", reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both fields are checked only after endObject, so the first missing key named in the
        // error is the interval.
        return SpiderSenseServerSettings(
            sendNextBatchInterval = sendNextBatchInterval ?: throw Util.missingProperty("sendNextBatchInterval", "send_next_batch_interval", reader),
            rules = rules ?: throw Util.missingProperty("rules", "rules", reader)
        )
    }

    override fun toString(): String = buildString(47) { append("GeneratedJsonAdapter(SpiderSenseServerSettings)") }
}
