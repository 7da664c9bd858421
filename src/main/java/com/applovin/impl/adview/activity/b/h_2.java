/*
 * Packs a target and an action into a Runnable so a later run can hand both to one a_2 method
 * picked by a fixed case number.
 */
package com.applovin.impl.adview.activity.b;

import com.applovin.impl.adview.n_2;

// Runs one of the a_2 actions on the view, chosen by do_.
public final class h_2 implements Runnable {
   public final int do_;
   public final n_2 final_;
   public final Runnable strictfp_;

   public h_2(n_2 target, Runnable action, int caseId) {
      this.do_ = caseId;
      this.final_ = target;
      this.strictfp_ = action;
   }

   @Override
   public final void run() {
      int caseId = this.do_;
      Runnable action = this.strictfp_;
      n_2 target = this.final_;
      // Only 0 and 1 have their own branch; any other number, negative ones included, goes to
      // case_.
      switch (caseId) {
         case 0:
            a_2.do_(target, action);
            break;
         case 1:
            a_2.new_(target, action);
            break;
         default:
            a_2.case_(target, action);
      }

   }
}
