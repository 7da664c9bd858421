/*
 * Table of int constants for strings. app_name stands apart, and each sos_ constant takes the
 * value one above the one before it, in declaration order, from 2132018439 to 2132018475.
 */
package com.brivirel.sos;

public abstract class StringIds {

   public static final int app_name = 2132017276;
   /**
    * Fields declared without a value are assigned in the static block below. They are not
    * compile-time constants, so code reading them loads the class and reads the field at run time,
    * while the others can be copied into the reading code.
    */
   public static final int sos_common_error_message;
   public static final int sos_continue = 2132018440;
   public static final int sos_cost_info_annually = 2132018441;
   public static final int sos_cost_info_monthly = 2132018442;
   public static final int sos_cost_info_quarterly = 2132018443;
   public static final int sos_cost_info_weekly = 2132018444;
   public static final int sos_dialog_error_title;
   public static final int sos_get_premium = 2132018446;
   public static final int sos_google_services_warning = 2132018447;
   public static final int sos_google_subscriptions_not_supported;
   public static final int sos_huawei_services_warning = 2132018449;
   public static final int sos_huawei_subscriptions_not_supported;
   public static final int sos_info = 2132018451;
   public static final int sos_initial_save_mark = 2132018452;
   public static final int sos_initial_title_few_days = 2132018453;
   public static final int sos_initial_title_one_day = 2132018454;
   public static final int sos_initial_title_other_days = 2132018455;
   /**
    * The month strings come in five forms, few, many, one, other and two, each with its own id.
    */
   public static final int sos_month_few = 2132018456;
   public static final int sos_month_many = 2132018457;
   public static final int sos_month_one = 2132018458;
   public static final int sos_month_other = 2132018459;
   public static final int sos_month_two = 2132018460;
   public static final int sos_network_error_message;
   public static final int sos_premium = 2132018462;
   public static final int sos_product_already_bought_error_message;
   public static final int sos_purchase_error = 2132018464;
   public static final int sos_subscribe_6_month = 2132018465;
   public static final int sos_subscribe_annually = 2132018466;
   public static final int sos_subscribe_monthly = 2132018467;
   public static final int sos_subscribe_quarterly = 2132018468;
   public static final int sos_subscribe_weekly = 2132018469;
   public static final int sos_title_features = 2132018470;
   public static final int sos_title_features_free = 2132018471;
   public static final int sos_title_features_premium = 2132018472;
   public static final int sos_trial = 2132018473;
   public static final int sos_week_one = 2132018474;
   public static final int sos_year_one = 2132018475;

   static {
      // These values slot into the sequence around the declared ones: sos_common_error_message at
      // 2132018439 comes right before sos_continue at 2132018440, and sos_dialog_error_title at
      // 2132018445 sits between sos_cost_info_weekly and sos_get_premium.
      sos_common_error_message = 2132018439;
      sos_dialog_error_title = 2132018445;
      sos_google_subscriptions_not_supported = 2132018448;
      sos_huawei_subscriptions_not_supported = 2132018450;
      sos_network_error_message = 2132018461;
      sos_product_already_bought_error_message = 2132018463;
   }

}
