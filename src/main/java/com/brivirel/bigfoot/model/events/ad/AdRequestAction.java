/*
 * Ad request action identifier built on StoreIdentifier, with one shared instance for an initiated
 * request.
 */
package com.brivirel.bigfoot.model.events.ad;

import androidx.annotation.NonNull;

import com.brivirel.android.billing.abstraction.data.StoreIdentifier;

public final class AdRequestAction extends StoreIdentifier {

  /** Initiated request. */
  @NonNull public static final AdRequestAction request = new AdRequestAction("request");

  /**
   * @param storeName the store name
   */
  public AdRequestAction(@NonNull String storeName) {
    super(storeName);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Equality ignores the store name, so any two AdRequestAction instances are equal; this
    // matches the constant hashCode and the fixed toString.
    return o instanceof AdRequestAction;
  }

  @Override
  public int hashCode() {
    return -1763120593;
  }

  @NonNull
  @Override
  public String toString() {
    return "Request";
  }
}
