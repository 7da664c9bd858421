/*
 * Table of int constants for layouts whose values run consecutively, one per name in declaration
 * order, from 2131558888 to 2131558905.
 */
package com.brivirel.sos;

public abstract class LayoutIds {

   /**
    * Fields declared without a value get it in the static block; unlike the constants initialized
    * at declaration, they are not compile-time constants, so callers read them from the class at
    * run time instead of having the value copied in.
    */
   public static final int sos_variant_framgnet_container_activity;
   public static final int sos_variant_full_activity = 2131558889;
   public static final int sos_variant_full_item_feature = 2131558890;
   public static final int sos_variant_full_subscription_button;
   public static final int sos_variant_initial_item_feature = 2131558892;
   public static final int sos_variant_intial_activity = 2131558893;
   public static final int sos_variant_scroll_activity = 2131558894;
   public static final int sos_variant_scroll_item_close = 2131558895;
   public static final int sos_variant_scroll_item_description = 2131558896;
   public static final int sos_variant_scroll_item_features = 2131558897;
   public static final int sos_variant_scroll_item_features_footer = 2131558898;
   public static final int sos_variant_scroll_item_features_header = 2131558899;
   public static final int sos_variant_scroll_item_features_item = 2131558900;
   public static final int sos_variant_scroll_item_header_container = 2131558901;
   public static final int sos_variant_scroll_item_info = 2131558902;
   public static final int sos_variant_scroll_item_subscription_info = 2131558903;
   public static final int sos_variant_subscription_button;
   public static final int sos_variant_trial_button;

   static {
      // The block values fill the gaps in the sequence; for example, 2131558888 comes just before
      // sos_variant_full_activity at 2131558889.
      sos_variant_framgnet_container_activity = 2131558888;
      sos_variant_full_subscription_button = 2131558891;
      sos_variant_subscription_button = 2131558904;
      sos_variant_trial_button = 2131558905;
   }

}
