/*
 * Room migration whose index picks both its version step and the single ALTER TABLE it runs on
 * purchase_data; each step adds one column only.
 */
package com.brivirel.android.transaction.manager.db;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class PurchaseDataMigration extends Migration {

    public final int index;

    // 0: version 1 -> 2, 1: version 2 -> 3, 2: version 3 -> 4
    public PurchaseDataMigration(int index) {
        super(index == 1 ? 2 : index == 2 ? 3 : 1, index == 1 ? 3 : index == 2 ? 4 : 2);
        this.index = index;
    }

    @Override // androidx.room.migration.Migration
    public final void migrate(SupportSQLiteDatabase frameworkSQLiteDatabase) {
        switch (this.index) {
            case 0:
                // A NOT NULL column added to existing rows needs a default, so every row that
                // already exists is marked "google".
                frameworkSQLiteDatabase.execSQL("ALTER TABLE purchase_data ADD COLUMN billing_type TEXT NOT NULL DEFAULT \"google\"");
                return;
            case 1:
                // Existing rows get NULL, which matches the column's nullable declaration in
                // createAllTables.
                frameworkSQLiteDatabase.execSQL("ALTER TABLE purchase_data ADD COLUMN subscription_id TEXT DEFAULT NULL");
                return;
            default:
                frameworkSQLiteDatabase.execSQL("ALTER TABLE purchase_data ADD COLUMN purposes TEXT DEFAULT NULL");
                return;
        }
    }
}
