/*
 * Converts NonConsumable objects to and from JSON with snake_case keys, handing each value to a
 * Moshi adapter built once in the constructor. fromJson accepts keys in any order and records in a
 * bit mask which optional fields it saw. It then calls the primary constructor, or a cached
 * reflective defaults constructor when something was absent. toJson always writes all five keys in
 * a fixed order.
 */
package com.dormevan.oracle.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class NonConsumableJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<NonConsumable>() {

  /**
   * selectName returns a position in this list, and that position picks the branch in fromJson, so
   * reordering the names changes which field each value goes to.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "product_id",
      "features",
      "plan_id",
      "secondary_apps",
      "status",
  )

  /**
   * Serves both product_id and status, since both are non-null strings.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
      String::class.java,
      emptySet(),
      "id",
  )

  private val featuresAdapter: JsonAdapter<Set<String>> = moshi.adapter<Set<String>>(
      Types.newParameterizedType(Set::class.java, String::class.java),
      emptySet(),
      "features",
  )

  private val planIdAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
      String::class.java,
      emptySet(),
      "planId",
  )

  private val secondaryAppsAdapter: JsonAdapter<List<SecondaryApp>> = moshi.adapter<List<SecondaryApp>>(
      Types.newParameterizedType(List::class.java, SecondaryApp::class.java),
      emptySet(),
      "secondaryApps",
  )

  /**
   * Filled the first time a field is absent. It is volatile so other threads see the stored
   * reference, though two threads may both do the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<NonConsumable>? = null

  /**
   * Capacity 35 is the exact length of GeneratedJsonAdapter(NonConsumable).
   */
  override fun toString(): String = buildString(35) {
    append("GeneratedJsonAdapter(").append("NonConsumable").append(')')
  }

  override fun fromJson(reader: JsonReader): NonConsumable {
    var productId: String? = null
    var features: Set<String>? = null
    var planId: String? = null
    var secondaryApps: List<SecondaryApp>? = null
    var status: String? = null
    // Every bit starts set, and reading a field clears its bit: features bit 1, planId bit 2,
    // secondaryApps bit 3, status bit 4. Bit 0 belongs to the required id and is never cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null fails here, while a missing key is only reported after the object ends.
        // A repeated key overwrites the earlier value.
        0 -> productId = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("id", "product_id", reader)
        1 -> {
             features = featuresAdapter.fromJson(reader)
                 ?: throw Util.unexpectedNull("features", "features", reader)
             mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          planId = planIdAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
             secondaryApps = secondaryAppsAdapter.fromJson(reader)
                 ?: throw Util.unexpectedNull("secondaryApps", "secondary_apps", reader)
             mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
             status = stringAdapter.fromJson(reader)
                 ?: throw Util.unexpectedNull("status", "status", reader)
             mask0 = mask0 and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffe1 means bits 1 to 4 are cleared, so every optional field was present. JSON with
    // only product_id and features leaves 0xfffffffd and takes the else branch.
    if (mask0 == 0xffffffe1.toInt()) {
      return NonConsumable(
          id = productId
              ?: throw Util.missingProperty("id", "product_id", reader),
          features = features!!,
          planId = planId,
          secondaryApps = secondaryApps!!,
          status = status!!
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      var localConstructor = constructorRef
      if (localConstructor == null) {
        localConstructor = NonConsumable::class.java.getDeclaredConstructor(
            String::class.java,
            Set::class.java, String::class.java, List::class.java, String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
      }
      // Set bits in mask0 tell the Kotlin defaults constructor which arguments to replace with
      // declared defaults, so the nulls passed for absent fields are not used.
      return localConstructor.newInstance(
          productId ?: throw Util.missingProperty("id", "product_id", reader),
          features,
          planId,
          secondaryApps,
          status,
          mask0,
          null
      )
    }
  }

  /**
   * A null planId still goes through its nullable adapter.
   */
  override fun toJson(writer: JsonWriter, value: NonConsumable?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("product_id")
    stringAdapter.toJson(writer, value.id)
    writer.name("features")
    featuresAdapter.toJson(writer, value.features)
    writer.name("plan_id")
    planIdAdapter.toJson(writer, value.planId)
    writer.name("secondary_apps")
    secondaryAppsAdapter.toJson(writer, value.secondaryApps)
    writer.name("status")
    stringAdapter.toJson(writer, value.status)
    writer.endObject()
  }
}
