/*
 * Holds fixed gesture settings, a finger count and a delay, each with a separate development
 * value. Value equality, hashing and text output all cover all four fields.
 */
package com.dormevan.secretmenu;

import java.util.concurrent.TimeUnit;

public final class GestureConfig {
    public final int fingersCount;
    public final int fingersCountDevelopment;
    public final long delay;
    public final long delayDevelopment;

    public GestureConfig() {
       // delay is built from 2 and delayDevelopment from 1, both in SECONDS (held in milliseconds);
       // fingers default to 4, or 3 in development.
       TimeUnit unit = TimeUnit.SECONDS;
       // toMillis turns 2 seconds into 2000 and 1 second into 1000, so delay is 2000 and
       // delayDevelopment is 1000.
       long defaultDelay = unit.toMillis(2);
       long defaultDelayDevelopment = unit.toMillis(1);
       this.fingersCount = 4;
       this.fingersCountDevelopment = 3;
       this.delay = defaultDelay;
       this.delayDevelopment = defaultDelayDevelopment;
    }

    @Override
    public final boolean equals(Object other) {
       if (this == other) {
          return true;
       } else if (!(other instanceof GestureConfig)) {
          return false;
       } else {
          // The cast is reached only after the instanceof check has passed, so it cannot fail.
          GestureConfig config = (GestureConfig)other;
          if (this.fingersCount != config.fingersCount) {
             return false;
          } else if (this.fingersCountDevelopment != config.fingersCountDevelopment) {
             return false;
          } else {
             return this.delay == config.delay && this.delayDevelopment == config.delayDevelopment;
          }
       }
    }

    @Override
    public final int hashCode() {
       // Folds the four fields in declaration order with factor 31. For the defaults: 4*31=124,
       // (124+3)*31=3937, (3937+2000)*31=184047, then 184047+1000=185047.
       int result = Integer.hashCode(this.fingersCount) * 31;
       int withDevelopment = (result + Integer.hashCode(this.fingersCountDevelopment)) * 31;
       int withDelay = (withDevelopment + Long.hashCode(this.delay)) * 31;
       return Long.hashCode(this.delayDevelopment) + withDelay;
    }

    @Override
    public final String toString() {
       // Delays are rendered in milliseconds.
       String delayText = this.delay + "ms";
       String delayDevelopmentText = this.delayDevelopment + "ms";
       // For the defaults this yields "Gestures(fingersCount=4, fingersCountDevelopment=3,
       // delay=2000ms, delayDevelopment=1000ms)".
       return new StringBuilder("Gestures(fingersCount=").append(this.fingersCount)
               .append(", fingersCountDevelopment=").append(this.fingersCountDevelopment).append(", delay=").append(delayText)
               .append(", delayDevelopment=").append(delayDevelopmentText).append(")").toString();
    }
}
