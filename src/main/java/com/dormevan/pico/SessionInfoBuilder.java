package com.dormevan.pico;

import com.google.protobuf.n5;
import com.google.protobuf.u7;

/**
 * Builder for {@link SessionInfo} messages.
 */
public final class SessionInfoBuilder extends n5 implements u7 {

public SessionInfoBuilder() {
      // Starts from SessionInfo's default instance.
      super(SessionInfo.defaultInstanceForBuilder());
   }

      public final void setSessionId(String sessionId) {
         // Every setter calls copyOnWrite first, so the update lands on a private mutable copy and
         // not on a message already built.
         this.copyOnWrite();
         SessionInfo.updateSessionId((SessionInfo) this.instance, sessionId);
      }

      public final double getDurationInSeconds2() {
         return ((SessionInfo) this.instance).getDurationInSeconds();
      }
      public final boolean hasSessionId2(){
         return ((SessionInfo) this.instance).hasSessionId();
      }
      public final boolean getHasBeenLogged2() {
         return ((SessionInfo) this.instance).getHasBeenLogged();
      }

      public final void setDurationInSeconds(double value) {
         this.copyOnWrite();
         SessionInfo.updateDurationInSeconds((SessionInfo) this.instance, value);
      }
      public final void setHasBeenLogged(boolean value) {
         this.copyOnWrite();
         SessionInfo.updateHasBeenLogged((SessionInfo) this.instance, value);
      }

}
