package com.brivirel.android.transaction.manager.db

import androidx.room.TypeConverter
import com.brivirel.android.billing.abstraction.data.BillingStore
import com.brivirel.android.billing.abstraction.data.CustomBillingStore
import com.brivirel.android.billing.abstraction.data.StoreIdentifier

/**
 * The column form of the stored purchase's billing store: its name (the known stores map back to
 * their shared constants, any other name is a custom store).
 */
class Converters {
    @TypeConverter
    fun fromStore(store: StoreIdentifier): String = store.storeName

    @TypeConverter
    fun toStore(name: String?): StoreIdentifier = when (name) {
        BillingStore.GOOGLE.storeName -> BillingStore.GOOGLE
        BillingStore.HUAWEI.storeName -> BillingStore.HUAWEI
        else -> CustomBillingStore(name)
    }
}
