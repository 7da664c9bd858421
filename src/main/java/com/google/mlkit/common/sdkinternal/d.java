/*
 * Wraps one injected component, stored at construction and never reassigned.
 */
package com.google.mlkit.common.sdkinternal;

public final class d {
   public final com.google.firebase.inject.c do_;

   public d(com.google.firebase.inject.c component) {
      this.do_ = component;
   }
}
