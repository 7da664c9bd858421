/*
 * A custom event named Session Start whose isSessionEvent always returns true.
 */
package com.brivirel.am4.event;

public final class SessionStartEvent extends CustomEvent {
   public final boolean sessionEvent = true;

   public SessionStartEvent() {
      super("Session Start");
   }

   @Override
   public final boolean isSessionEvent() {
      return this.sessionEvent;
   }
}
