/*
 * A custom event named TMReady that reports itself as a session event.
 */
package com.brivirel.am4.event;

public final class TmReadyEvent extends CustomEvent {
  public final boolean sessionEvent = true;

  public TmReadyEvent() {
    super("TMReady");
  }

  @Override
  public final boolean isSessionEvent() {
    return this.sessionEvent;
  }
}
