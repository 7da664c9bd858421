/*
 * Shows a two-button subscription screen whose state is a TwoButtonScreenState and whose price and
 * discount texts come from the loaded offer. renderState picks one of two price view ids and
 * stores it in priceViewId. onOfferLoaded later reads that id to choose which TextView gets the
 * formatted price of the second configured product. The discount label compares that product with
 * the first product of the offer list.
 */
package com.brivirel.scanner.getpremium.platforms.staticUi.vanGoghTwoButton;

import android.view.View;
import android.widget.TextView;

import com.anjlab.android.iab.v3.SkuDetails;
import com.brivirel.sos.view.RoundedTextView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import org.jetbrains.annotations.NotNull;

import unnamed.ViewIds;
import unnamed.SubscriptionConfig;
import unnamed.PriceTextFormatter;
import unnamed.StatefulSubscriptionActivity;
import unnamed.TwoButtonScreenState;
import unnamed.TwoButtonSubscriptionCompanion;
import unnamed.ScreenState;
import unnamed.OfferEvent;
import unnamed.ProductInfo;
import unnamed.LazyValue;
import unnamed.ColorResources;

public final class VanGoghTwoButtonSubscriptionActivity extends StatefulSubscriptionActivity {
   private final int layoutId = 2131558446;
   private final int closeButtonId = 2131361935;
   @NotNull
   private final List<Integer> buttonIds;
   /**
    * Set by renderState and read by onOfferLoaded, so an offer that loads before the first render
    * prices the view chosen in the constructor.
    */
   private int priceViewId;
   private HashMap viewCache;

   static {
      new TwoButtonSubscriptionCompanion((byte)0);
   }

   /**
    * The cast expects a state made by createScreenState, and any other ScreenState type throws
    * ClassCastException. The superclass renders first, and then the second subscribe texts are
    * adjusted.
    */
   @Override
   public final void renderState(ScreenState screenState) {
      TwoButtonScreenState state = (TwoButtonScreenState)screenState;
      super.renderState((ScreenState)state);
      int priceId;
      if(state.showSecondSubscribeText) {
         TextView secondText = (TextView)this.findCachedViewById(ViewIds.secondSubscribeTextView);
         ((View)secondText).setVisibility(0);
         priceId = 2131362417;
      } else {
         // When the second text is hidden, the bold text takes its color and size from resources.
         // Unit 0 in setTextSize means raw pixels, which is what getDimension returns.
         int color = ColorResources.getColor(this.getResources(), 2131099710);
         TextView boldText = (TextView)this.findCachedViewById(ViewIds.secondSubscribeBoldTextView);
         boldText.setTextColor(color);
         float textSize = this.getResources().getDimension(2131165648);
         TextView boldTextView = (TextView)this.findCachedViewById(ViewIds.secondSubscribeBoldTextView);
         boldTextView.setTextSize(0, textSize);
         TextView secondText = (TextView)this.findCachedViewById(ViewIds.secondSubscribeTextView);
         ((View)secondText).setVisibility(8);
         priceId = 2131362416;
      }

      this.priceViewId = priceId;
   }

   @Override
   public final ScreenState createScreenState() {
      return (ScreenState)(new TwoButtonScreenState());
   }

   @Override
   public final int getLayoutId() {
      return this.layoutId;
   }

   @Override
   public final int getCloseButtonId() {
      return this.closeButtonId;
   }

   @Override
   @NotNull
   public final List<Integer> getButtonIds() {
      return this.buttonIds;
   }

   @Override
   public final void onOfferLoaded(@NotNull OfferEvent event) throws Throwable {
      List<ProductInfo> products = event.products;
      if(products != null) {
         LazyValue config = this.config;
         // The config must hold at least two product ids, or index 1 throws.
         String secondProductId = ((SubscriptionConfig)config.getValue()).productIds[1];
         // find the product whose id matches the second configured product id
         Iterator iterator = ((Iterable)products).iterator();
         Object match;
         String productId;
         // A linear search in which a null productId matches only a null configured id. When the
         // list runs out, match ends as null.
         do {
            if(!iterator.hasNext()) {
               match = null;
               break;
            }
            match = iterator.next();
            productId = ((ProductInfo)match).skuDetails.productId;
         } while(productId == null ? secondProductId != null : !productId.equals(secondProductId));

         ProductInfo product = (ProductInfo)match;
         if(product != null) {
            SkuDetails skuDetails = product.skuDetails;
            if(skuDetails != null) {
               RoundedTextView discountView = (RoundedTextView)this.findCachedViewById(ViewIds.discountTextView);
               TextView discountTextView = (TextView)discountView;
               // A match was found in this list, so it cannot be empty here, and the check only
               // guards the get(0) below.
               if(products.isEmpty()) {
                  throw new NoSuchElementException("List is empty.");
               }
               SkuDetails firstSkuDetails = products.get(0).skuDetails;
               PriceTextFormatter.showDiscount(discountTextView, skuDetails, firstSkuDetails, 2131886551);
               // Uses plain findViewById instead of the cache, and skips the price when the chosen
               // id is not in the layout.
               TextView priceView = (TextView)this.findViewById(this.priceViewId);
               if(priceView != null) {
                  PriceTextFormatter.showPrice(priceView, skuDetails, 12);
               }
            }
         }
      }
   }

   @Override
   public final View findCachedViewById(int id) {
      if(this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View view = (View)this.viewCache.get(id);
      if(view == null) {
         view = this.findViewById(id);
         this.viewCache.put(Integer.valueOf(id), view);
      }

      return view;
   }

   /**
    * priceViewId starts at the same id that renderState picks when the second subscribe text is
    * shown.
    */
   public VanGoghTwoButtonSubscriptionActivity() {
      Integer[] ids = new Integer[]{Integer.valueOf(2131362475), Integer.valueOf(2131362418)};
      this.buttonIds = Arrays.asList(ids);
      this.priceViewId = 2131362417;
   }
}
