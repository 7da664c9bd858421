package com.google.mlkit.common.sdkinternal;

public final class k_2 implements Runnable {
   /**
    * Shared instance whose run does nothing; l_2 holds it as its action.
    */
   public static final k_2 do_ = new k_2();

   public final void run() {
   }
}
