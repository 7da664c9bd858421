/*
 * Converts Offer to and from a six-key snake_case JSON object, using delegate adapters fetched
 * once from Moshi at construction. Writing emits every key in a fixed order; reading accepts any
 * order, skips unknown keys and throws on any key that is null or absent.
 */
package com.dormevan.monopoly.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class OfferJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Offer>() {
    /**
     * The position of each name is the index selectName returns and the when branches in fromJson
     * match, so reordering or adding names means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "product_id",
        "base_plan_id",
        "offer_id",
        "offer_tags",
        "offer_token",
        "pricing_phases",
    )

    /**
     * One String adapter serves all four string fields; the "productId" argument is only a name,
     * not a binding to that field.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "productId",
    )

    /**
     * The list type is built with Types.newParameterizedType because a Class object alone cannot
     * carry the element type.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            String::class.java,
        ),
        emptySet<Annotation>(),
        "offerTags",
    )

    private val listOfPricingPhaseAdapter: JsonAdapter<List<PricingPhase>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            PricingPhase::class.java,
        ),
        emptySet<Annotation>(),
        "pricingPhases",
    )

    /**
     * Every property is written unconditionally, so output always has all six keys in options
     * order, and a null Offer is refused rather than written as JSON null.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: Offer?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("product_id")
        stringAdapter.toJson(writer, value_.productId)
        writer.name("base_plan_id")
        stringAdapter.toJson(writer, value_.basePlanId)
        writer.name("offer_id")
        stringAdapter.toJson(writer, value_.offerId)
        writer.name("offer_tags")
        listOfStringAdapter.toJson(writer, value_.offerTags)
        writer.name("offer_token")
        stringAdapter.toJson(writer, value_.offerToken)
        writer.name("pricing_phases")
        listOfPricingPhaseAdapter.toJson(writer, value_.pricingPhases)
        writer.endObject()
    }

    /**
     * Each field waits in a nullable local so an absent key can be detected after the loop; a
     * repeated key overwrites the earlier value, so the last one wins.
     */
    @Suppress("CyclomaticComplexMethod")
    override fun fromJson(reader: JsonReader): Offer {
        var productId: String? = null
        var basePlanId: String? = null
        var offerId: String? = null
        var offerTags: List<String>? = null
        var offerToken: String? = null
        var pricingPhases: List<PricingPhase>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName consumes a matching name and returns its index, or returns -1 with the
            // name still unread, hence skipName before skipValue.
            when (reader.selectName(options)) {
                // An explicit JSON null throws at once, naming both property and key, because no
                // Offer property is nullable.
                0 -> productId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "productId",
                        "product_id",
                        reader,
                    )
                1 -> basePlanId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "basePlanId",
                        "base_plan_id",
                        reader,
                    )
                2 -> offerId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "offerId",
                        "offer_id",
                        reader,
                    )
                3 -> offerTags = listOfStringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "offerTags",
                        "offer_tags",
                        reader,
                    )
                4 -> offerToken = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "offerToken",
                        "offer_token",
                        reader,
                    )
                5 -> pricingPhases = listOfPricingPhaseAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "pricingPhases",
                        "pricing_phases",
                        reader,
                    )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Checks run in argument order, so {"product_id":"p","offer_id":"o"} fails on basePlanId
        // first.
        return Offer(
            productId = productId ?: throw Util.missingProperty("productId", "product_id", reader),
            basePlanId = basePlanId ?: throw Util.missingProperty("basePlanId", "base_plan_id", reader),
            offerId = offerId ?: throw Util.missingProperty("offerId", "offer_id", reader),
            offerTags = offerTags ?: throw Util.missingProperty("offerTags", "offer_tags", reader),
            offerToken = offerToken ?: throw Util.missingProperty("offerToken", "offer_token", reader),
            pricingPhases = pricingPhases ?: throw Util.missingProperty(
                "pricingPhases",
                "pricing_phases",
                reader,
            ),
        )
    }

    /**
     * 27 is exactly the length of "GeneratedJsonAdapter(Offer)": 20 + 1 + 5 + 1.
     */
    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Offer").append(')')
    }
}
