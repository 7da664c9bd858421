package com.brivirel.android.transaction.manager.db

import androidx.room.TypeConverter
import com.brivirel.android.billing.abstraction.data.BillingStore
import com.brivirel.android.billing.abstraction.data.CustomBillingStore
import com.brivirel.android.billing.abstraction.data.StoreIdentifier
import com.brivirel.android.transaction.manager.model.data.PurchaseType
import com.brivirel.android.verification.data.Status

/**
 * The column forms of the stored purchase: enum names, and the billing store by its name
 * (the known stores map back to their shared constants, any other name is a custom store).
 */
class Converters {
    @TypeConverter
    fun fromPurchaseType(type: PurchaseType): String = type.name

    @TypeConverter
    fun toPurchaseType(name: String?): PurchaseType = PurchaseType.valueOf(name!!)

    @TypeConverter
    fun fromStatus(status: Status): String = status.name

    @TypeConverter
    fun toStatus(name: String?): Status = Status.valueOf(name!!)

    @TypeConverter
    fun fromStore(store: StoreIdentifier): String = store.storeName

    @TypeConverter
    fun toStore(name: String?): StoreIdentifier = when (name) {
        BillingStore.GOOGLE.storeName -> BillingStore.GOOGLE
        BillingStore.HUAWEI.storeName -> BillingStore.HUAWEI
        else -> CustomBillingStore(name)
    }
}
