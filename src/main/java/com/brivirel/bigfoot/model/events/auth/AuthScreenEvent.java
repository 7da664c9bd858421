package com.brivirel.bigfoot.model.events.auth;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The event that indicates the screen demonstration for an authorization.
 */
public final class AuthScreenEvent extends AuthEvent {

  /**
   * @param authId The auth id that has been assigned to the user at the time when screen has shown
   * @param name An event name
   * @param screenId The screen id of the demonstrated screen.
   */
  public AuthScreenEvent(@NonNull String authId, @NonNull String name, @Nullable String screenId) {
    // This adds nothing to AuthEvent. The caller picks the event name, whereas LoginEvent always
    // uses login.
    super(authId, name, screenId);
  }
}
