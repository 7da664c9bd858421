/*
 * Holds fixed DELETE statements on purchase_data for Room to share, with kind choosing which one
 * createQuery returns.
 */
package com.brivirel.android.transaction.manager.db.model.dao;

import androidx.room.SharedSQLiteStatement;

import com.brivirel.android.transaction.manager.db.TransactionManagerDatabase;

public final class PurchaseDataDeleteStatement extends SharedSQLiteStatement {
    public final int kind;

    public PurchaseDataDeleteStatement(TransactionManagerDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                // A row is deleted if either column matches. The two placeholders are bound
                // separately, the product id at 1 and the token at 2.
                return "DELETE FROM purchase_data WHERE product_id= ? OR purchase_token=?";
            default:
                // Any kind other than 0 empties the whole table.
                return "DELETE FROM purchase_data";
        }
    }
}
