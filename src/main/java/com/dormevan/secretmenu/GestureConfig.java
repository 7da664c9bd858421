package com.dormevan.secretmenu;

import com.google.firebase.crashlytics.internal.model.k1;

import common.support.outline.helpers.hash.mix.HashMixer;
import common.support.outline.helpers.text.build.StringBuilders;

import kotlin.time.DurationUnit;

/**
 * Value class: equals and hashCode both cover all four fields and must change together.
 */
public final class GestureConfig {
    public final int fingersCount;
    public final int fingersCountDevelopment;
    public final long delay;
    public final long delayDevelopment;

    public GestureConfig() {
       // delay is built from 2 and delayDevelopment from 1, both in SECONDS; fingers default to 4,
       // or 3 in development.
       DurationUnit unit = DurationUnit.SECONDS;
       long defaultDelay = k1.synchronized_(2, unit);
       long defaultDelayDevelopment = k1.synchronized_(1, unit);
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
       // Each field folds into the running result with factor 31, in declaration order.
       int result = Integer.hashCode(this.fingersCount) * 31;
       int withDevelopment = androidx.compose.foundation.text.a_2.if_(this.fingersCountDevelopment, result, 31);
       int withDelay = HashMixer.mixLong(this.delay, withDevelopment, 31);
       // The last field is added without a further multiply.
       return Long.hashCode(this.delayDevelopment) + withDelay;
    }

    @Override
    public final String toString() {
       // Delays are rendered through kotlin.time formatting rather than as raw long values.
       String delayText = kotlin.time.a_2.this_(this.delay);
       String delayDevelopmentText = kotlin.time.a_2.this_(this.delayDevelopment);
       return StringBuilders.appendAndBuild(new StringBuilder("Gestures(fingersCount=").append(this.fingersCount)
               .append(", fingersCountDevelopment=").append(this.fingersCountDevelopment).append(", delay=").append(delayText)
               .append(", delayDevelopment="), delayDevelopmentText, ")");
    }
}
