/*
 * Reads and writes one backend transaction entry as JSON, with product_id required and error_code
 * optional. Reading scans names in any order and skips unknown ones. It builds the
 * TransactionResponse only after the object ends, so a missing or null product_id raises an error
 * naming both the property and its JSON key.
 */
package com.dormevan.monopoly.contracts

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class OraclePurchaseVerifier_Response_TransactionResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<OraclePurchaseVerifier.Response.TransactionResponse>() {
    /**
     * Index 0 is product_id and index 1 is error_code; selectName returns -1 for any other name.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("product_id", "error_code")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "productId")

    /**
     * The boxed Integer type gives an adapter that accepts JSON null, so errorCode can be null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "errorCode")

    override fun toJson(writer: JsonWriter, value_: OraclePurchaseVerifier.Response.TransactionResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("product_id")
        stringAdapter.toJson(writer, value_.productId)
        writer.name("error_code")
        nullableIntAdapter.toJson(writer, value_.errorCode)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): OraclePurchaseVerifier.Response.TransactionResponse {
        var productId_: String? = null
        var errorCode: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    productId_ = stringAdapter.fromJson(reader)
                    // A JSON null for product_id fails here at once, unlike error_code.
                    if (productId_ == null) {
                        throw Util.unexpectedNull("productId", "product_id", reader)
                    }
                }
                1 -> {
                    // A null or absent error_code both leave errorCode null, which verify treats
                    // as no error, and a repeated key keeps the last value.
                    errorCode = nullableIntAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // {"product_id":"p","error_code":null,"extra":1} yields TransactionResponse("p", null),
        // while {"error_code":2} throws missingProperty for productId.
        return OraclePurchaseVerifier.Response.TransactionResponse(
            productId = if (productId_ == null) {
                throw Util.missingProperty("productId", "product_id", reader)
            } else {
                productId_
            }, errorCode = errorCode)
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(OraclePurchaseVerifier.Response.TransactionResponse)"
}
