package com.brivirel.bigfoot.model.events.auth;

import androidx.annotation.NonNull;

import com.brivirel.android.billing.abstraction.data.StoreIdentifier;

/**
 * The event that indicates that user has successfully finished the auth process.
 */
public final class LoginEvent extends AuthEvent {

  /**
   * @param authId The auth id
   * @param authType The auth type that is used for user authorization.
   */
  public LoginEvent(@NonNull StoreIdentifier authType, @NonNull String authId) {
    // Login never carries a screen id. auth_type takes the identifier's store name, not its
    // toString result.
    super(authId, "login", null);
    putNullableString("auth_type", authType.storeName);
  }
}
