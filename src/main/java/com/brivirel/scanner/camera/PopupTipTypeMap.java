/*
 * Fills an array indexed by PopupTipType ordinal, once when the class loads, that gives the seven
 * listed tips, CheckAngle through ScanQuality, the fixed numbers 1 to 7 in listed order.
 */
package com.brivirel.scanner.camera;

import com.brivirel.scanner.tips.PopupTipType;

public abstract class PopupTipTypeMap {
    public static final int[] $SwitchMap$com$brivirel$scanner$tips$PopupTipType;

    static {
        // Unlisted constants keep 0. Each assignment has its own try, so a constant absent at
        // runtime throws NoSuchFieldError, is skipped, and does not stop the rest.
        int[] mapping = new int[PopupTipType.values().length];
        try {
            mapping[PopupTipType.CheckAngle.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PopupTipType.MultiMode.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PopupTipType.SingleMode.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PopupTipType.PreviewMultiMode.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PopupTipType.ChooseHDMode.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PopupTipType.ChooseFilter.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PopupTipType.ScanQuality.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$brivirel$scanner$tips$PopupTipType = mapping;
    }
}
