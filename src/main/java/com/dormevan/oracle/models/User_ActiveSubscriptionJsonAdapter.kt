/*
 * Converts User.ActiveSubscription to and from a JSON object with the keys id, vendor and
 * timestamp. fromJson reads id and vendor as required strings and timestamp as an optional Long,
 * and records in mask0 whether timestamp appeared. If it did, the plain constructor runs.
 * Otherwise a constructor is looked up by reflection once, cached in constructorRef, and given the
 * mask so the class default for timestamp applies. toJson writes the three keys in a fixed order.
 */
package com.dormevan.oracle.models

import com.dormevan.oracle.models.User.ActiveSubscription
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class User_ActiveSubscriptionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ActiveSubscription>() {
    /**
     * selectName returns these positions, so reordering the keys means renumbering the branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "vendor",
        "timestamp"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "id"
    )

    /**
     * Uses the boxed Long type so a JSON null can be read into the nullable timestamp.
     */
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(
        Long::class.javaObjectType,
        emptySet(), "timestamp"
    )

    /**
     * Volatile so a constructor stored by one thread is seen by others; concurrent first calls may
     * each look it up and store it.
     */
    @Volatile
    private var constructorRef: Constructor<ActiveSubscription>? = null

    @OptIn(ExperimentalStdlibApi::class)
    override fun fromJson(reader: JsonReader): ActiveSubscription {
        reader.beginObject()
        var id: String? = null
        var vendor: String? = null
        var timestamp: Long? = null
        // With every bit set, every defaulted parameter counts as unset; bit 2 (value 4) stands
        // for timestamp.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id", "id", reader
                    )
                1 ->
                    vendor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "vendor", "vendor",
                        reader
                    )
                2 -> {
                    timestamp = longAdapter.fromJson(reader)
                    // Clears bit 2: -1 and 0xfffffffb gives -5, which marks timestamp as given
                    // even when its JSON value is null.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // Equals -5 only once timestamp appeared; in either branch a missing id or vendor throws
        // after the object is fully read.
        return if (mask0 == 0xfffffffb.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            ActiveSubscription(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                vendor = vendor ?: throw Util.missingProperty("vendor", "vendor", reader),
                timestamp = timestamp
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("ThrowingExceptionsWithoutMessageOrCause")
            val localConstructor: Constructor<ActiveSubscription> = this.constructorRef ?: ActiveSubscription::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, Long::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                this.constructorRef = it
            }
            // mask0 is still -1 here, so the constructor uses its own default for timestamp.
            localConstructor.newInstance(
                id ?: throw Util.missingProperty(
                    "id", "id", reader
                ),
                vendor ?: throw Util.missingProperty(
                    "vendor",
                        "vendor", reader
                ),
                timestamp,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ActiveSubscription?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)

        writer.name("vendor")
        stringAdapter.toJson(writer, value_.vendor)

        writer.name("timestamp")
        longAdapter.toJson(writer, value_.timestamp)

        writer.endObject()
    }

    /**
     * A capacity of 45 is exactly the length of the fixed text.
     */
    public override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("User.ActiveSubscription").append(')')
    }
}
