/*
 * Base type holding an immutable store name string for its subtypes.
 */
package com.brivirel.android.billing.abstraction.data;

public abstract class StoreIdentifier {

  public final String storeName;

  public StoreIdentifier(String storeName) {
    this.storeName = storeName;
  }
}
