/*
 * Static entry points around the SosManager singleton: show and update each hand a new coroutine
 * body to a helper, with SosManager.INSTANCE as its first argument, and createBillingClient
 * returns a new BillingManager.
 */
package com.brivirel.sos;

import android.content.Context;

import com.brivirel.billing.client.billing.BillingManager;
import com.brivirel.scanner.abTest.SegmentConfig;

import kotlinx.coroutines.internal.p_2;
import kotlinx.coroutines.m0;

public abstract class SosKt {

   /**
    * Launches the coroutine that shows SOS for the given trigger.
    */
   public static void show(String cdsTrigger) {
      SosManager manager = SosManager.INSTANCE;
      kotlinx.coroutines.scheduling.e_2 defaultDispatcher = m0.do_;
      com.google.android.exoplayer2.upstream.p_2.b(manager, p_2.do_, null, new SosManager$show$1(cdsTrigger, null, null, null), 2);
   }

   public static BillingManager createBillingClient(Context context) {
      // Reading INSTANCE forces SosManager's static setup to run before the billing manager is
      // built.
      SosManager manager = SosManager.INSTANCE;
      return new BillingManager(context, null);
   }

   /**
    * Launches the coroutine that applies the given config.
    */
   public static final void update(SegmentConfig config) {
      com.google.android.exoplayer2.upstream.p_2.b(SosManager.INSTANCE, null, null, new SosManager$update$1(config, null), 3);
   }
}
