/*
 * Base dialog settings holding theme and message resources plus a DialogParams that callers fill
 * in through configure.
 */
package com.brivirel.ktandroid.dialog;

import kotlin.jvm.functions.Function1;

public abstract class BaseAlertDialogConfig {
   public final boolean cancelable = true;
   public final DialogParams params = new DialogParams();
   public int themeRes;
   public int messageRes;

   /**
    * Runs the caller's block on this config's own params object, so its edits stay on this config.
    */
   public final void configure(Function1 block) {
      block.invoke(this.params);
   }
}
