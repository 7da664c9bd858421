/*
 * Holds a g_2 and a case number, and on run passes the g_2 to one of four static g_2 methods.
 */
package com.applovin.impl.adview.activity.b;

// Runs one of the g_2 actions, chosen by do_.
public final class p_2 implements Runnable {
   public final int do_;
   public final g_2 final_;

   public p_2(g_2 target, int caseId) {
      this.do_ = caseId;
      this.final_ = target;
   }

   @Override
   public final void run() {
      switch(this.do_) {
         case 0:
            g_2.break_(this.final_);
            break;
         case 1:
            g_2.this_(this.final_);
            break;
         case 2:
            g_2.catch_(this.final_);
            break;
         // Any number other than 0, 1 or 2 goes to goto_.
         default:
            g_2.goto_(this.final_);
      }

   }
}
