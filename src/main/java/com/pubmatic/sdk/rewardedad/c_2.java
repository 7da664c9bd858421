/*
 * Maps each POBAdState, by ordinal, to a case number from 1 to 8, so a switch over the state can
 * look up a plain int. States that are not listed, such as DEFAULT, keep the default value 0.
 */
package com.pubmatic.sdk.rewardedad;

import com.pubmatic.sdk.common.POBDataType;

public abstract class c_2 {

    /**
     * Sized by the enum's length at run time, so every ordinal is a valid index.
     */
    public static final int[] $SwitchMap$com$pubmatic$sdk$common$POBDataType$POBAdState = new int[POBDataType.POBAdState.values().length];

    static {
        // Each assignment has its own try, so a state missing from the enum at run time throws
        // NoSuchFieldError for that entry only and the other entries are still filled.
        try {
            $SwitchMap$com$pubmatic$sdk$common$POBDataType$POBAdState[POBDataType.POBAdState.LOADING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$pubmatic$sdk$common$POBDataType$POBAdState[POBDataType.POBAdState.SHOWING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$pubmatic$sdk$common$POBDataType$POBAdState[POBDataType.POBAdState.READY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$pubmatic$sdk$common$POBDataType$POBAdState[POBDataType.POBAdState.AD_SERVER_READY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$pubmatic$sdk$common$POBDataType$POBAdState[POBDataType.POBAdState.BID_RECEIVED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$pubmatic$sdk$common$POBDataType$POBAdState[POBDataType.POBAdState.BID_FAILED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$pubmatic$sdk$common$POBDataType$POBAdState[POBDataType.POBAdState.EXPIRED.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$pubmatic$sdk$common$POBDataType$POBAdState[POBDataType.POBAdState.SHOWN.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
    }
}
