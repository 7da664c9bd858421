/*
 * Converts Subscription to and from a five-key JSON object using Moshi adapters looked up at
 * construction. fromJson reads keys in any order, skips unknown ones, and tracks the four
 * defaulted properties in an int mask. The product id has no default, so its absence is checked
 * separately and raised as a missing-property error. When all four defaulted keys were read,
 * fromJson calls the plain constructor; otherwise it uses the default-argument constructor, found
 * once by reflection and cached. toJson writes all five keys in options order.
 */
package com.dormevan.oracle.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class SubscriptionJsonAdapter(moshi: Moshi) : JsonAdapter<Subscription>() {

    /**
     * selectName returns positions in this list. Positions 1 to 4 double as the mask bits for
     * features, planId, secondaryApps and status.
     */
    private val options = JsonReader.Options.of(
        "product_id",
        "features",
        "plan_id",
        "secondary_apps",
        "status"
    )
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "id")
    private val setOfStringAdapter = moshi.adapter<Set<String>>(
        Types.newParameterizedType(
            Set::class.java,
            String::class.java
        ), emptySet(), "features"
    )
    /**
     * Used only for plan_id, the one property whose JSON null is kept.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "planId")
    private val listOfSecondaryAppAdapter = moshi.adapter<List<SecondaryApp>>(
        Types.newParameterizedType(
            List::class.java,
            SecondaryApp::class.java
        ), emptySet(), "secondaryApps"
    )

    @Volatile
    private var constructorRef: Constructor<Subscription>? = null

    override fun fromJson(reader: JsonReader): Subscription {
        // Bit 0 belongs to id but is never cleared, because id has no default and its presence is
        // checked on its own after the loop.
        var mask = -1
        var id: String? = null
        var features: Set<String>? = null
        var planId: String? = null
        var secondaryApps: List<SecondaryApp>? = null
        var status: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for product_id is rejected here, but unlike the other required
                    // reads, no mask bit is cleared.
                    id = this.stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "product_id", reader)
                    }

                }
                1 -> {
                    features = this.setOfStringAdapter.fromJson(reader)
                    if (features == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull("features", "features", reader)
                    } else {
                        mask = mask and -3
                    }

                }
                2 -> {
                    // An explicit null plan_id is accepted and still clears bit 2 (-5 is ~4), so
                    // null is passed directly rather than through the default.
                    planId = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and -5
                }
                3 -> {
                    secondaryApps = this.listOfSecondaryAppAdapter.fromJson(reader)
                    if (secondaryApps == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull("secondaryApps", "secondary_apps", reader)
                    } else {
                        mask = mask and -9
                    }

                }
                4 -> {
                    status = this.stringAdapter.fromJson(reader)
                    if (status == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull("status", "status", reader)
                    } else {
                        mask = mask and -17
                    }

                }
            }
        }
        reader.endObject()
        // -31 is ~30: bits 1 through 4 are clear and bit 0 is still set, the state after reading
        // all four defaulted keys. Example: an object with only product_id and status ends with -1
        // and -17 = -17, so bits 1 to 3 remain set and the reflective path supplies an empty set,
        // null and an empty list.
        if (mask == -31) {
            if (id == null) {
                // An absent product_id fails here with a missing-property error. A present
                // product_id holding null has already failed inside the loop.
                throw Util.missingProperty("id", "product_id", reader)
            } else {
                // The !! assertions hold because mask -31 proves each of those three keys was read
                // with a non-null value.
                return Subscription(id, features!!, planId, secondaryApps!!, status!!)
            }
        } else {
            var localConstructor: Constructor<Subscription>? = constructorRef
            if (localConstructor == null) {
                // The signature is the five property types, an int mask and
                // DefaultConstructorMarker. java.util.List is the Java type behind Kotlin's List.
                localConstructor = Subscription::class.java.getDeclaredConstructor(
                    String::class.java, Set::class.java, String::class.java, java.util.List::class.java, String::class.java,
                    Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java
                )
                this.constructorRef = localConstructor
            }
            // The constructor is already cached here, so a rejected object still leaves it
            // available for later calls.
            if (id == null) {
                throw Util.missingProperty("id", "product_id", reader)
            }
            // The mask is boxed to fit newInstance's Object varargs. Subscription replaces each
            // parameter whose bit is set with its default, and the trailing null fills the marker
            // slot.
            return localConstructor!!.newInstance(id, features, planId, secondaryApps, status, Integer.valueOf(mask), null)
        }
    }


    /**
     * Rejects a null Subscription with NullPointerException. Otherwise it writes all five keys, so
     * parsing the output back normally takes the plain-constructor branch.
     */
    override fun toJson(writer: JsonWriter, value: Subscription?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("product_id")
            this.stringAdapter.toJson(writer, value.id)
            writer.name("features")
            this.setOfStringAdapter.toJson(writer, value.features)
            writer.name("plan_id")
            // A null planId is written as JSON null or left out, depending on the writer's
            // serializeNulls setting.
            this.nullableStringAdapter.toJson(writer, value.planId)
            writer.name("secondary_apps")
            this.listOfSecondaryAppAdapter.toJson(writer, value.secondaryApps)
            writer.name("status")
            this.stringAdapter.toJson(writer, value.status)
            writer.endObject()
        }
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Subscription)"
    }
}
