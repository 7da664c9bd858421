/*
 * Holds an e_2 and a case number, and on run either passes it to a static e_2 method or calls an
 * instance method on it, picked by the number.
 */
package com.applovin.impl.adview.activity.b;

// Runs one of the e_2 actions, chosen by do_.
public final class m_2 implements Runnable {
   public final int do_;
   public final e_2 final_;

   public m_2(e_2 target, int caseId) {
      this.do_ = caseId;
      this.final_ = target;
   }

   @Override
   public final void run() {
      switch(this.do_) {
         case 0:
            e_2.break_(this.final_);
            break;
         case 1:
            e_2.catch_(this.final_);
            break;
         case 2:
            this.final_.tj();
            break;
         case 3:
            e_2.this_(this.final_);
            break;
         case 4:
            e_2.goto_(this.final_);
            break;
         case 5:
            e_2.class_(this.final_);
            break;
         // Any number outside 0 to 5 calls te on the held e_2.
         default:
            this.final_.te();
      }

   }
}
