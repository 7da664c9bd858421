/*
 * Shared Room migrations for purchase_data, covering schema versions 1 to 4 by adding
 * billing_type, then subscription_id, then purposes.
 */
package com.brivirel.android.transaction.manager.db;

public abstract class Migrations {
    public static final PurchaseDataMigration MIGRATION_BILLING_TYPE = new PurchaseDataMigration(0);
    public static final PurchaseDataMigration MIGRATION_SUBSCRIPTION_ID = new PurchaseDataMigration(1);
    public static final PurchaseDataMigration MIGRATION_PURPOSES = new PurchaseDataMigration(2);
}
