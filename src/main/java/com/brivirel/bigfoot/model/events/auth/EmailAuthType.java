package com.brivirel.bigfoot.model.events.auth;

import androidx.annotation.NonNull;

import com.brivirel.android.billing.abstraction.data.StoreIdentifier;

/** Auth type identifier. */
public final class EmailAuthType extends StoreIdentifier {

  /** Email auth type */
  @NonNull public static final EmailAuthType email = new EmailAuthType("email");

  /**
   * Constructs an identifier by the name
   *
   * @param storeName the store name
   */
  public EmailAuthType(@NonNull String storeName) {
    // Only the email constant is defined here, but other names can still be built through the
    // public constructor.
    super(storeName);
  }
}
