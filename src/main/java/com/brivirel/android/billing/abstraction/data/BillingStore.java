/*
 * Shared GOOGLE and HUAWEI identifiers, each wrapping its store name string; the public
 * constructor allows further instances.
 */
package com.brivirel.android.billing.abstraction.data;

public final class BillingStore extends StoreIdentifier{

  public static final BillingStore GOOGLE = new BillingStore("google");
  public static final BillingStore HUAWEI = new BillingStore("huawei");

  public BillingStore(String storeName) {
    super(storeName);
  }
}
