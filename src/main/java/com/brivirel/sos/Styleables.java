/*
 * Attribute tables for two views: each int array holds one attribute value, and each index
 * constant is 0, the position of that single entry.
 */
package com.brivirel.sos;

public abstract class Styleables {

   public static final int RoundedExpandableTextView_expandedElevation;

   public static final int RoundedTextView_cornerRadius;

   public static final int[] RoundedExpandableTextView;

   public static final int[] RoundedTextView;

   static {
      RoundedExpandableTextView_expandedElevation = 0;
      RoundedTextView_cornerRadius = 0;
      RoundedExpandableTextView = new int[]{2130969114};
      RoundedTextView = new int[]{2130968988};
   }

}
