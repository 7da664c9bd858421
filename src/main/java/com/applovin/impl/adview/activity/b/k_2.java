package com.applovin.impl.adview.activity.b;

// Runs the action chosen by do_ on final_, cast to the type that action expects.
public final class k_2 implements Runnable {
   public final int do_;
   public final Object final_;

   public k_2(Object value, int caseId) {
      this.do_ = caseId;
      this.final_ = value;
   }

   @Override
   public final void run() {
      int caseId = this.do_;
      Object value = this.final_;
      // The caller must pair caseId with a value of the matching type, or the cast throws
      // ClassCastException; ids outside 0 to 2 run qO.
      switch (caseId) {
         case 0:
            a_2$3.do_((a_2$3)value);
            break;
         case 1:
            a_2.b.do_((a_2.b)value);
            break;
         case 2:
            a_2.else_((a_2)value);
            break;
         default:
            ((com.applovin.impl.adview.a_2)value).qO();
      }

   }
}
