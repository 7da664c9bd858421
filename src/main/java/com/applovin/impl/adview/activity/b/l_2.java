/*
 * Holds a b and a case number, and on run passes the b to one of three static b methods.
 */
package com.applovin.impl.adview.activity.b;

// Runs one of the b actions, chosen by do_.
public final class l_2 implements Runnable {
   public final int do_;
   public final b final_;

   public l_2(b target, int caseId) {
      this.do_ = caseId;
      this.final_ = target;
   }

   @Override
   public final void run() {
      switch(this.do_) {
         case 0:
            b.goto_(this.final_);
            break;
         case 1:
            b.break_(this.final_);
            break;
         // Every number other than 0 or 1 lands here.
         default:
            b.this_(this.final_);
      }

   }
}
