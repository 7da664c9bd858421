package com.google.mlkit.common.sdkinternal;

public final class NoOpRunnable implements Runnable {
   /**
    * Shared instance whose run does nothing; PhantomCleanable holds it as its action.
    */
   public static final NoOpRunnable INSTANCE = new NoOpRunnable();

   public final void run() {
   }
}
