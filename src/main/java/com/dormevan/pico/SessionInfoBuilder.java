/*
 * Protobuf lite builder for SessionInfo with a getter and setter for the duration and the logged
 * flag, plus setSessionId and hasSessionId. Setters change the held instance and return this for
 * chaining; getters read it directly.
 */
package com.dormevan.pico;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Builder for {@link SessionInfo} messages.
 */
public final class SessionInfoBuilder extends GeneratedMessageLite.Builder<SessionInfo, SessionInfoBuilder> implements MessageLiteOrBuilder {

public SessionInfoBuilder() {
      super(SessionInfo.defaultInstanceForBuilder());
   }

      public final SessionInfoBuilder setSessionId(String sessionId) {
         // copyOnWrite runs before each update so a message already built from this builder is not
         // changed by later setters.
         this.copyOnWrite();
         SessionInfo.updateSessionId(this.instance, sessionId);
         return this;
      }

      public final double getDurationInSeconds() {
         return this.instance.getDurationInSeconds();
      }
      public final boolean hasSessionId(){
         return this.instance.hasSessionId();
      }
      public final boolean getHasBeenLogged() {
         return this.instance.getHasBeenLogged();
      }

      public final SessionInfoBuilder setDurationInSeconds(double value) {
         this.copyOnWrite();
         SessionInfo.updateDurationInSeconds(this.instance, value);
         return this;
      }
      public final SessionInfoBuilder setHasBeenLogged(boolean value) {
         this.copyOnWrite();
         SessionInfo.updateHasBeenLogged(this.instance, value);
         return this;
      }

}
