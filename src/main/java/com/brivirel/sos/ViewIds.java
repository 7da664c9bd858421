/*
 * Table of int constants for views whose values rise with declaration order but skip numbers,
 * unlike the consecutive layout and string tables.
 */
package com.brivirel.sos;

public abstract class ViewIds {

   public static final int btnClose = 2131362185;
   public static final int btnPremium = 2131362191;
   public static final int btnTrial = 2131362194;
   /**
    * As in the other id tables, fields without a declared value are set in the static block and
    * are not compile-time constants, so they are read from the class at run time.
    */
   public static final int buttonContentView;
   public static final int closeButton = 2131362287;
   public static final int constraintLayout = 2131362335;
   public static final int contentContainer = 2131362345;
   public static final int contentView;
   public static final int costInfoTextView = 2131362376;
   public static final int ctaContent;
   public static final int ctaImage;
   public static final int ctaText;
   public static final int featureIcon = 2131362595;
   public static final int featureTextView = 2131362598;
   public static final int featuresBackgroundView = 2131362600;
   public static final int firstButton = 2131362621;
   public static final int fragment_container;
   public static final int header = 2131362720;
   public static final int headerImage = 2131362722;
   public static final int headerLayout = 2131362723;
   public static final int infoTextView;
   public static final int ivIcon = 2131362842;
   public static final int leftGuideline = 2131362859;
   public static final int priceTextView;
   public static final int recyclerView = 2131363320;
   public static final int rightGuideline = 2131363352;
   public static final int savingSubscriptionView;
   public static final int secondButton = 2131363463;
   public static final int subscriptionButton = 2131363609;
   public static final int subscriptionInfoTextView = 2131363610;
   public static final int subtitle;
   public static final int thirdButton = 2131363666;
   /**
    * Several names differ only in prefix or suffix, such as title, titleTextView and tvTitle, and
    * each has a separate value.
    */
   public static final int title;
   public static final int titleFeaturesFreeTextView = 2131363680;
   public static final int titleFeaturesPremiumTextView = 2131363681;
   public static final int titleFeaturesTextView = 2131363682;
   public static final int titleTextView;
   public static final int trialButton = 2131363717;
   public static final int tvFeatures = 2131363743;
   public static final int tvInfo = 2131363745;
   public static final int tvText = 2131363747;
   public static final int tvTitle = 2131363748;

   static {
      // These values keep the ascending order: buttonContentView at 2131362217 falls between
      // btnTrial at 2131362194 and closeButton at 2131362287.
      buttonContentView = 2131362217;
      contentView = 2131362349;
      ctaContent = 2131362388;
      ctaImage = 2131362389;
      ctaText = 2131362390;
      fragment_container = 2131362649;
      infoTextView = 2131362812;
      priceTextView = 2131363277;
      savingSubscriptionView = 2131363387;
      subtitle = 2131363613;
      title = 2131363677;
      // titleTextView at 2131363683 follows titleFeaturesTextView at 2131363682 with no gap.
      titleTextView = 2131363683;
   }

}
