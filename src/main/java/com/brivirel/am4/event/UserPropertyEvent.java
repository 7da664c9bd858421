/*
 * Carries one user property as an event. The key and value are kept as fields and also written
 * into the event data. Applying the event to a Session logs the key and stores the pair in the
 * session's local manager.
 */
package com.brivirel.am4.event;

import timber.log.Timber;

import com.brivirel.am4.Session;
import com.brivirel.am4.core.local.LocalSessionManager;

public final class UserPropertyEvent extends AmEvent {
  public final String key;
  public final String value;

  public final AmEventType eventType;

  public UserPropertyEvent(String key, String value) {
    super("USER_PROPERTY");
    this.key = key;
    this.value = value;
    this.eventType = AmEventType.USER_PROPERTY;
    // The property key itself becomes the data key; for example, key plan with value pro adds the
    // entry plan=pro.
    putNullableString(key, value);
  }

  @Override
  public final AmEventType getEventType() {
    return this.eventType;
  }

  @Override
  public final void apply(Session session) {
    LocalSessionManager localSessionManager = session.getSessionTracker().getLocal();
    StringBuilder builder = new StringBuilder("User property [");
    String key = this.key;
    String message = builder.append(key).append("] defined").toString();
    Object[] args = new Object[0];
    // Only the key is logged, never the value.
    Timber.tag("AppMessages4G").d(message);
    localSessionManager.setUserProperty(key, this.value);
  }
}
