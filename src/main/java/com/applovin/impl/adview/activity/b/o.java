/*
 * Holds an f and a case number, and on run passes the f to one of eight static f methods, one for
 * each case from 0 to 6 plus a default.
 */
package com.applovin.impl.adview.activity.b;

// Runs one of the f actions, chosen by do_.
public final class o implements Runnable {
   public final int do_;
   public final f final_;

   public o(f target, int caseId) {
      this.do_ = caseId;
      this.final_ = target;
   }

   @Override
   public final void run() {
      switch(this.do_) {
         case 0:
            f.this_(this.final_);
            break;
         case 1:
            f.break_(this.final_);
            break;
         case 2:
            f.goto_(this.final_);
            break;
         case 3:
            f.throw_(this.final_);
            break;
         case 4:
            f.const_(this.final_);
            break;
         case 5:
            f.class_(this.final_);
            break;
         case 6:
            f.final_(this.final_);
            break;
         // Every number outside 0 to 6 goes to catch_.
         default:
            f.catch_(this.final_);
      }

   }
}
