/*
 * Builds, once when the class loads, two tables that turn the ordinal of a Status or
 * SubscriptionStatus value into a small case number starting at 1, so switches can branch on plain
 * ints; any constant not listed keeps the value 0.
 */
package com.brivirel.android.bigfoot;

import com.brivirel.android.verification.data.Status;
import com.brivirel.android.verification.data.SubscriptionStatus;

public abstract class VerificationStatusSwitchMap {

    public static final int[] $SwitchMap$com$brivirel$android$verification$data$Status;
    public static final int[] $SwitchMap$com$brivirel$android$verification$data$SubscriptionStatus;

    static {
        int[] iArr = new int[Status.values().length];
        // Each lookup sits in its own try so that a constant missing at run time, raising
        // NoSuchFieldError, only leaves its slot at 0 instead of failing class loading.
        try {
            iArr[Status.VALID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[Status.CANNOT_VERIFY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$brivirel$android$verification$data$Status = iArr;
        int[] subscriptionArr = new int[SubscriptionStatus.values().length];
        try {
            subscriptionArr[SubscriptionStatus.ON_HOLD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            subscriptionArr[SubscriptionStatus.ACTIVE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            subscriptionArr[SubscriptionStatus.ON_GRACE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            subscriptionArr[SubscriptionStatus.ON_PAUSE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$brivirel$android$verification$data$SubscriptionStatus = subscriptionArr;
    }
}
