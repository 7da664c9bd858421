/*
 * Builds three int tables, for ServerValidationStatus, PurchaseType and ServerSubscriptionStatus,
 * that turn a constant's ordinal into a fixed case number counting from 1 in the order the
 * constants are listed here. The tables are filled once, in the static initializer when the class
 * is first loaded. A switch can then index a table with value.ordinal() and branch on the number,
 * whatever order the enums declare their constants in.
 */
package com.brivirel.android.transaction.manager.util;

import com.brivirel.android.transaction.manager.model.data.PurchaseType;
import com.brivirel.android.transaction.manager.net.data.ServerSubscriptionStatus;
import com.brivirel.android.transaction.manager.net.data.ServerValidationStatus;

public abstract class SwitchMapHolder {
    public static final int[] $SwitchMap$com$brivirel$android$transaction$manager$net$data$ServerValidationStatus;
    public static final int[] $SwitchMap$com$brivirel$android$transaction$manager$model$data$PurchaseType;
    public static final int[] $SwitchMap$com$brivirel$android$transaction$manager$net$data$ServerSubscriptionStatus;

    static {
        // Sized by values().length, so every ordinal is a valid index; slots of constants not
        // assigned here stay 0, which matches no case number. Example: if VALID had ordinal 2,
        // slot 2 would hold 1.
        int[] validationStatusMap = new int[ServerValidationStatus.values().length];
        // NoSuchFieldError is swallowed so that a constant absent from the loaded enum leaves its
        // slot at 0 instead of failing class initialization.
        try {
            validationStatusMap[ServerValidationStatus.VALID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            validationStatusMap[ServerValidationStatus.INVALID.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            validationStatusMap[ServerValidationStatus.CANNOT_VERIFY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$brivirel$android$transaction$manager$net$data$ServerValidationStatus = validationStatusMap;
        int[] purchaseTypeMap = new int[PurchaseType.values().length];
        try {
            purchaseTypeMap[PurchaseType.INAPP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            purchaseTypeMap[PurchaseType.SUBSCRIPTION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$brivirel$android$transaction$manager$model$data$PurchaseType = purchaseTypeMap;
        int[] subscriptionStatusMap = new int[ServerSubscriptionStatus.values().length];
        try {
            subscriptionStatusMap[ServerSubscriptionStatus.ACTIVE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            subscriptionStatusMap[ServerSubscriptionStatus.ON_GRACE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            subscriptionStatusMap[ServerSubscriptionStatus.ON_HOLD.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            subscriptionStatusMap[ServerSubscriptionStatus.ON_PAUSE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            subscriptionStatusMap[ServerSubscriptionStatus.CANCELLED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$brivirel$android$transaction$manager$net$data$ServerSubscriptionStatus = subscriptionStatusMap;
    }
}
