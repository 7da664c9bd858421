package com.brivirel.bigfoot.model.events.auth;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivirel.bigfoot.model.events.BigFootEvent;
import com.brivirel.bigfoot.model.events.BigFootEventType;

/** Base class for any auth-related event */
public abstract class AuthEvent extends BigFootEvent {

  /** Auth id for the current authorized user */
  @NonNull public final String authId;

  /** The type of event - {@link BigFootEventType#AUTH} */
  @NonNull public final BigFootEventType eventType;

  /**
   * @param authId Auth id for current authorized user
   * @param name An event name
   * @param screenId The id of the screen that initiated the auth event. This param can be null.
   */
  public AuthEvent(@NonNull String authId, @NonNull String name, @Nullable String screenId) {
    // The auth values are added after the name. The system value is always the same text, and
    // screen_id is put even when null.
    super(name);

    this.authId = authId;
    this.eventType = BigFootEventType.AUTH;

    putNullableString("auth_id", authId);
    putNullableString("system", "mosaic auth");
    putNullableString("screen_id", screenId);
  }

  /**
   * This is final, so no auth subclass can report a type other than AUTH.
   */
  @NonNull
  @Override
  public final BigFootEventType getType() {
    return eventType;
  }
}
