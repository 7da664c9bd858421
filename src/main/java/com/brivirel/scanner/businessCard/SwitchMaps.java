/*
 * Holds lookup tables that map enum ordinals to the case numbers used by switch statements over
 * PriorityShowContact and OpenFromScreen. The tables are filled once, when the class is
 * initialised.
 */
package com.brivirel.scanner.businessCard;

import com.brivirel.scanner.businessCard.contact.PriorityShowContact;
import com.brivirel.scanner.screen.OpenFromScreen;

/** Defines generated maps for switch statements. */
public abstract class SwitchMaps {

  /**
   * Parse maps to 1 and Database to 2; any other ordinal stays 0 and matches no case.
   */
  public static final int[] $SwitchMap$com$brivirel$scanner$businessCard$contact$PriorityShowContact;
  public static final int[] $SwitchMap$com$brivirel$scanner$screen$OpenFromScreen;

  static {
    int[] priorityOrdinals = new int[PriorityShowContact.values().length];
    // A constant missing from the loaded enum throws NoSuchFieldError, which is swallowed so the
    // table is still built with that entry left at 0.
    try {
      priorityOrdinals[PriorityShowContact.Parse.ordinal()] = 1;
    } catch (NoSuchFieldError e) {
    }
    try {
      priorityOrdinals[PriorityShowContact.Database.ordinal()] = 2;
    } catch (NoSuchFieldError e) {
    }
    $SwitchMap$com$brivirel$scanner$businessCard$contact$PriorityShowContact = priorityOrdinals;
    int[] screenOrdinals = new int[OpenFromScreen.values().length];
    try {
      screenOrdinals[OpenFromScreen.Camera.ordinal()] = 1;
    } catch (NoSuchFieldError e) {
    }
    try {
      screenOrdinals[OpenFromScreen.Library.ordinal()] = 2;
    } catch (NoSuchFieldError e) {
    }
    $SwitchMap$com$brivirel$scanner$screen$OpenFromScreen = screenOrdinals;
  }
}
