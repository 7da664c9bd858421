/*
 * Converts OracleExperiment to and from JSON, sending each property through a per-type adapter
 * obtained once from Moshi at construction. fromJson accepts fields in any order, skips unknown
 * keys, and records in an inverted bitmask which defaulted fields appeared. It then calls the
 * primary constructor directly when both defaulted fields were present, and otherwise calls
 * Kotlin's default-arguments constructor, found by reflection on first need and cached. toJson
 * writes the five properties in a fixed order.
 */
package com.dormevan.experiments.network

import com.dormevan.experiments.network.OracleExperiment.Segment
import com.dormevan.experiments.network.OracleExperiment.State
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

internal class OracleExperimentJsonAdapter(moshi: Moshi) : JsonAdapter<OracleExperiment>() {
	/**
	 * The index order here defines the selectName results 0 to 4 matched in fromJson, so this list
	 * and the when branches must change together.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("name", "description",
			"is_compatible", "state", "segments")

	/**
	 * Shared by name and description; the last argument is the property name Moshi uses in its
	 * error messages.
	 */
	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
			"name")

	/**
	 * Looked up by the boxed Boolean type so the adapter can yield null for is_compatible,
	 * matching the nullable property.
	 */
	private val booleanAdapter: JsonAdapter<Boolean?> =
			moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isCompatible")

	private val stateAdapter: JsonAdapter<State?> = moshi.adapter(State::class.java, emptySet(),
			"state")

	/**
	 * Built from a parameterized List of Segment type, so each element is decoded by Moshi's
	 * adapter for Segment.
	 */
	private val segmentsAdapter: JsonAdapter<List<Segment>> =
			moshi.adapter(Types.newParameterizedType(List::class.java, Segment::class.java),
			emptySet(), "segments")

	/**
	 * Cached on first reflective lookup; Volatile makes a constructor found by one thread visible
	 * to others, and a race only repeats the lookup.
	 */
	@Volatile
	private var constructorRef: Constructor<OracleExperiment>? = null

	/**
	 * Capacity 38 is the exact output length: 21 for the prefix, 16 for the type name and 1 for
	 * the closing parenthesis.
	 */
	public override fun toString(): String = buildString(38) {
			append("GeneratedJsonAdapter(").append("OracleExperiment").append(')') }

	public override fun fromJson(reader: JsonReader): OracleExperiment {
		var name: String? = null
		var description: String? = null
		var isCompatible: Boolean? = null
		var state: State? = null
		var segments: List<Segment>? = null
		// All bits start set; a bit is cleared when its defaulted field appears, bit 2 (value 4)
		// for is_compatible and bit 3 (value 8) for state.
		var mask: Int = -1
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				// A JSON null for name is rejected here, while a key that never appears is caught
				// later by missingProperty.
				0 -> name = stringAdapter.fromJson(reader) ?:
						throw unexpectedNull("name", "name", reader)
				1 -> description = stringAdapter.fromJson(reader) ?:
						throw unexpectedNull("description", "description", reader)
				// An explicit JSON null is accepted and still clears the bit, so the field counts
				// as given rather than defaulted.
				2 -> {
					// $mask is inverted
					isCompatible = booleanAdapter.fromJson(reader)
					mask = mask and (4.inv())
				}
				3 -> {
					// $mask is inverted
					state = stateAdapter.fromJson(reader)
					mask = mask and (8.inv())
				}
				4 -> segments = segmentsAdapter.fromJson(reader) ?:
						throw unexpectedNull("segments", "segments", reader)
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// 0xfffffff3 is -1 with the 4 and 8 bits cleared, so both defaulted fields were present;
		// for example, an object holding only name, description and segments leaves mask at -1 and
		// takes the reflective path.
		if (mask == 0xfffffff3.toInt()) {
			// All parameters except defaults are provided, it is safe to call the constructor
			// directly
			return OracleExperiment(
				name = name ?: throw missingProperty("name", "name", reader),
				description = description ?: throw missingProperty("description", "description",
						reader),
				isCompatible = isCompatible,
				state = state,
				segments = segments ?: throw missingProperty("segments", "segments", reader)
			)
		}

		// There are default parameters, initialize the constructor lazily.
		// Field number + 2 since we have the marker and arguments.
		val localConstructor: Constructor<OracleExperiment> =
				this@OracleExperimentJsonAdapter.constructorRef ?:
				OracleExperiment::class.java.getDeclaredConstructor(String::class.java,
				String::class.java, Boolean::class.javaObjectType, State::class.java,
				List::class.java, Int::class.javaPrimitiveType, DEFAULT_CONSTRUCTOR_MARKER)
				.also { this@OracleExperimentJsonAdapter.constructorRef = it }
		// The mask tells the defaults constructor which arguments to replace with their declared
		// defaults, here null, and the trailing null fills the marker parameter; required fields
		// are still checked for absence first.
		return localConstructor.newInstance(
			name ?: throw missingProperty("name", "name", reader),
			description ?: throw missingProperty("description", "description", reader),
			isCompatible,
			state,
			segments ?: throw missingProperty("segments", "segments", reader),
			mask,
			null
		)
	}

	public override fun toJson(writer: JsonWriter, value_: OracleExperiment?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}

		// A null isCompatible or state goes through its adapter's null handling, and the writer's
		// serializeNulls setting decides whether that key is emitted.
		writer.beginObject()
		writer.name("name")
		stringAdapter.toJson(writer, value_.name)
		writer.name("description")
		stringAdapter.toJson(writer, value_.description)
		writer.name("is_compatible")
		booleanAdapter.toJson(writer, value_.isCompatible)
		writer.name("state")
		stateAdapter.toJson(writer, value_.state)
		writer.name("segments")
		segmentsAdapter.toJson(writer, value_.segments)
		writer.endObject()
	}
}
