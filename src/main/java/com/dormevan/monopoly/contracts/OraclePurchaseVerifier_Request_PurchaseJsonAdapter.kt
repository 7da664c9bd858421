/*
 * Reads and writes one Purchase as a JSON object with the fields orderId, packageName, productId,
 * purchaseTime and purchaseToken. The three descriptive strings share stringAdapter and may be
 * absent or null. When reading, purchaseTime and purchaseToken must both be present and non-null,
 * or fromJson throws. All three adapters are taken from Moshi once, at construction, and reused on
 * every call.
 */
package com.dormevan.monopoly.contracts

import com.brivirel.scanner.di.ScannerHelpers
import com.dormevan.monopoly.contracts.OraclePurchaseVerifier.Request.Purchase
import com.google.mlkit.common.internal.model.a_2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class OraclePurchaseVerifier_Request_PurchaseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Purchase>() {
    private val options: a_2 = a_2.throw_("orderId", "packageName",
            "productId", "purchaseTime", "purchaseToken")

    /**
     * One nullable adapter serves orderId, packageName and productId, which is why those fields
     * accept JSON null.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(),
            "orderId")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java,
            emptySet(), "purchaseTime")

    /**
     * Its result is non-null String, so fromJson treats a null read for purchaseToken as an error
     * instead of storing it.
     */
    private val purchaseTokenAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "purchaseToken")

    override fun toString(): String = ScannerHelpers.concat(61,
            "GeneratedJsonAdapter(OraclePurchaseVerifier.Request.Purchase)")

    override fun fromJson(reader: JsonReader): Purchase {
        // Every local starts as null, so that after the loop an absent key can be told apart from
        // one that was read. The boxed Long? keeps a read purchaseTime of 0 distinct from a
        // missing one.
        var purchaseTime: Long? = null
        var orderId: String? = null
        var packageName: String? = null
        var productId: String? = null
        var purchaseToken: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A name that selectName does not match returns -1 and is skipped with its value. A
            // repeated known key overwrites the value read earlier.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> orderId = stringAdapter.fromJson(reader)
                1 -> packageName = stringAdapter.fromJson(reader)
                2 -> productId = stringAdapter.fromJson(reader)
                3 -> purchaseTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("purchaseTime",
                        "purchaseTime", reader)
                4 -> purchaseToken = purchaseTokenAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "purchaseToken", "purchaseToken", reader)
            }
        }
        reader.endObject()
        // For example, {"purchaseToken":"x","purchaseTime":5} yields a Purchase with those two
        // fields set and all three strings null. Leaving out purchaseTime makes the
        // missingProperty check throw.
        return Purchase(
            purchaseTime = purchaseTime ?: throw Util.missingProperty("purchaseTime", "purchaseTime",
                    reader),
            orderId = orderId,
            packageName = packageName,
            productId = productId,
            purchaseToken = purchaseToken ?: throw Util.missingProperty("purchaseToken", "purchaseToken",
                    reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: Purchase?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // All five fields are written in the same fixed order each time, and the optional strings
        // are passed to stringAdapter even when they are null.
        writer.name("orderId")
        stringAdapter.toJson(writer, value.orderId)
        writer.name("packageName")
        stringAdapter.toJson(writer, value.packageName)
        writer.name("productId")
        stringAdapter.toJson(writer, value.productId)
        writer.name("purchaseTime")
        longAdapter.toJson(writer, value.purchaseTime)
        writer.name("purchaseToken")
        purchaseTokenAdapter.toJson(writer, value.purchaseToken)
        writer.endObject()
    }
}
