/*
 * Pairs an owner object with an int mode as a UserInfo2; BspInitializer creates it with itself and
 * mode 0.
 */
package com.brivirel.scanner.init;

import com.dormevan.pico.domain.entities.additionalInfo.user.UserInfo2;

public final class BspInitCallback implements UserInfo2 {
   public final int mode;
   public final Object owner;

   public BspInitCallback(Object owner, int mode) {
      this.mode = mode;
      this.owner = owner;
   }
}
