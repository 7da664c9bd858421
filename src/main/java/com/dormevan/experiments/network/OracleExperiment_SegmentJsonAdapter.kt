/*
 * Converts OracleExperiment.Segment to and from a JSON object with name and weight keys, both
 * required. Unknown keys are skipped on read, and with no defaulted fields the constructor is
 * always called directly.
 */
package com.dormevan.experiments.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class OracleExperiment_SegmentJsonAdapter(moshi: Moshi) :
		JsonAdapter<OracleExperiment.Segment>() {
	/**
	 * Index 0 is name and index 1 is weight, matching the when branches in fromJson.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("name", "weight")

	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
			"name")

	/**
	 * Looked up by the primitive double type, so weight is read through Moshi's double adapter.
	 */
	private val doubleAdapter: JsonAdapter<Double> =
			moshi.adapter(Double::class.javaPrimitiveType, emptySet(), "weight")

	/**
	 * Capacity 46 is the exact output length: 21 for the prefix, 24 for the type name and 1 for
	 * the closing parenthesis.
	 */
	public override fun toString(): String = buildString(46) {
			append("GeneratedJsonAdapter(").append("OracleExperiment.Segment").append(')') }

	public override fun fromJson(reader: JsonReader): OracleExperiment.Segment {
		var name: String? = null
		var weight: Double? = null
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> name = stringAdapter.fromJson(reader) ?:
						throw unexpectedNull("name", "name", reader)
				1 -> weight = doubleAdapter.fromJson(reader) ?:
						throw unexpectedNull("weight", "weight", reader)
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// A key that never appeared leaves its local null, which missingProperty reports; name is
		// checked first, so an object lacking both fails on name.
		return OracleExperiment.Segment(
			name = name ?: throw missingProperty("name", "name", reader),
			weight = weight ?: throw missingProperty("weight", "weight", reader)
		)
	}

	public override fun toJson(writer: JsonWriter, value_: OracleExperiment.Segment?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}

		writer.beginObject()
		writer.name("name")
		stringAdapter.toJson(writer, value_.name)
		writer.name("weight")
		doubleAdapter.toJson(writer, value_.weight)
		writer.endObject()
	}
}
