/*
 * Converts an OraclePurchaseVerifier.Request to and from a JSON object with a single "purchases"
 * field that holds a list of Purchase objects. Each list entry is read and written by
 * purchasesAdapter, so the rules for individual purchases live in the Purchase adapter.
 */
package com.dormevan.monopoly.contracts

import com.brivirel.scanner.di.ScannerHelpers
import com.dormevan.monopoly.contracts.OraclePurchaseVerifier.Request
import com.google.crypto.tink.internal.t
import com.google.mlkit.common.internal.model.a_2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class OraclePurchaseVerifier_RequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Request>() {
    private val options: a_2 = a_2.throw_("purchases")

    /**
     * Resolved from Moshi once, at construction, as a List of Request.Purchase, and reused on
     * every read and write.
     */
    private val purchasesAdapter: JsonAdapter<List<Request.Purchase>> = moshi.adapter<List<Request.Purchase>>(
        t.continue_(
            List::class.java,
            Request.Purchase::class.java,
        ),
        emptySet(),
        "purchases",
    )

    override fun toString(): String = ScannerHelpers.concat(
        52,
        "GeneratedJsonAdapter(OraclePurchaseVerifier.Request)",
    )

    /**
     * Unknown keys are skipped together with their values. A repeated "purchases" key replaces the
     * earlier list. An explicit JSON null throws, and so does an absent key, so a returned Request
     * never holds a null list.
     */
    override fun fromJson(reader: JsonReader): Request {
        var purchases: List<Request.Purchase>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> purchases = purchasesAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "purchases",
                    "purchases",
                    reader,
                )
            }
        }
        reader.endObject()
        return Request(
            purchases = purchases ?: throw Util.missingProperty("purchases", "purchases", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: Request?) {
        // A null Request is rejected rather than written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("purchases")
        purchasesAdapter.toJson(writer, value.purchases)
        writer.endObject()
    }
}
