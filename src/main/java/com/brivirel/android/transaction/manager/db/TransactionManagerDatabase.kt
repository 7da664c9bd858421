/*
 * Room database with two tables, purchase records and next-check times, which are read and written
 * through the two DAOs. Converters maps column types that Room cannot store directly, such as the
 * purposes list.
 */
package com.brivirel.android.transaction.manager.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.brivirel.android.transaction.manager.db.model.dao.NextTimeToCheckDao
import com.brivirel.android.transaction.manager.db.model.dao.PurchaseDataDao
import com.brivirel.android.transaction.manager.db.model.dbo.NextTimeToCheckDbo
import com.brivirel.android.transaction.manager.db.model.dbo.PurchaseDataDbo

/**
 * Changing either entity's columns requires raising the version number.
 */
@Database(
    entities = [PurchaseDataDbo::class, NextTimeToCheckDbo::class],
    version = 4
)
@TypeConverters(Converters::class)
internal abstract class TransactionManagerDatabase : RoomDatabase() {
    abstract fun purchaseDataDao(): PurchaseDataDao
    abstract fun checkTimeDao(): NextTimeToCheckDao
}
