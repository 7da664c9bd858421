/*
 * Lookup tables map enum ordinals to small case numbers for switches over PriorityShowContact and
 * OpenFromScreen. Each table is sized to the enum's values at class load, and any constant not
 * listed keeps 0, which matches no case. Each store is guarded against NoSuchFieldError, so a
 * constant missing at run time leaves its slot at 0 instead of failing class initialization.
 */
package com.brivirel.scanner.businessCard;

import com.brivirel.scanner.businessCard.contact.PriorityShowContact;
import com.brivirel.scanner.screen.OpenFromScreen;

public abstract class BusinessCardSwitchMaps {
    public static final int[] $SwitchMap$com$brivirel$scanner$businessCard$contact$PriorityShowContact;
    public static final int[] $SwitchMap$com$brivirel$scanner$screen$OpenFromScreen;

    static {
        int[] priorityMap = new int[PriorityShowContact.values().length];
        try {
            // For example, if Parse has ordinal 0, then priorityMap[0] becomes 1, and a switch on
            // Parse goes to case 1.
            priorityMap[PriorityShowContact.Parse.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            priorityMap[PriorityShowContact.Database.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$brivirel$scanner$businessCard$contact$PriorityShowContact = priorityMap;
        int[] screenMap = new int[OpenFromScreen.values().length];
        try {
            // Camera maps to case 1 and Library to case 2; every other screen ordinal stays 0.
            screenMap[OpenFromScreen.Camera.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            screenMap[OpenFromScreen.Library.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$brivirel$scanner$screen$OpenFromScreen = screenMap;
    }
}
