/*
 * Empty interface declaring no methods; implementing it adds no behaviour.
 */
package com.brivirel.android.billing.abstraction.history;

public interface PurchaseHistoryMarker {
}
