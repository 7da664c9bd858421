/*
 * Hands the superclass three fixed integer ids through its getter overrides and remembers view
 * lookups by id in a map created on first use. findCachedViewById calls findViewById only when the
 * map holds no non-null view for that id.
 */
package com.brivirel.scanner.getpremium.platforms.staticUi.vanGogh;

import android.view.View;

import java.util.HashMap;

import unnamed.StaticSubscriptionActivity;

public final class VanGoghSubscriptionActivity extends StaticSubscriptionActivity {
   private final int layoutId = 2131558447;
   private final int closeButtonId = 2131361935;
   private final int bottomViewId = 2131362473;
   private HashMap viewCache;

   @Override
   public final int getLayoutId() {
      return this.layoutId;
   }

   @Override
   public final int getCloseButtonId() {
      return this.closeButtonId;
   }

   @Override
   public final int getButtonId() {
      return this.bottomViewId;
   }

   @Override
   public final View findCachedViewById(int id) {
      if(this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View view = (View)this.viewCache.get(id);
      // A null result is stored too, but get then returns null again, so that id is looked up on
      // every call.
      if(view == null) {
         view = this.findViewById(id);
         this.viewCache.put(Integer.valueOf(id), view);
      }

      return view;
   }
}
