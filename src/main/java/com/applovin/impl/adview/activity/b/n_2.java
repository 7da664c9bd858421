/*
 * Bundles an a_2, a flag and a long so run can pass all three to a static e_2 or f method.
 */
package com.applovin.impl.adview.activity.b;

// Passes the flag and time to e_2 or f, depending on do_.
public final class n_2 implements Runnable {
   public final int do_;
   public final a_2 volatile_;
   public final boolean final_;
   public final long strictfp_;

   public n_2(a_2 owner, boolean enabled, long timestamp, int caseId) {
      this.do_ = caseId;
      this.volatile_ = owner;
      this.final_ = enabled;
      this.strictfp_ = timestamp;
   }

   @Override
   public final void run() {
      // The held a_2 must be an e_2 when the case is 0 and an f for any other case, or the cast
      // throws ClassCastException.
      switch(this.do_) {
         case 0:
            e_2.const_((e_2) this.volatile_, this.final_, this.strictfp_);
            break;
         default:
            f.super_((f) this.volatile_, this.final_, this.strictfp_);
      }

   }
}
