/*
 * Holds two case tables used by switches. One numbers BigFootEventType constants 1 to 18 from
 * SESSION to EMAIL, and the other numbers SeriesType OFFER, ONBOARDING and ADS 1 to 3. Any
 * constant not listed keeps 0 and falls to the default branch.
 */
package com.brivirel.bigfoot.local;

import com.brivirel.bigfoot.model.events.BigFootEventType;
import com.brivirel.bigfoot.model.series.SeriesType;

/**
 * Ordinal lookup tables for switches over event and series types.
 */
public abstract class EventTypeMap {
    public static final int[] $SwitchMap$com$brivirel$bigfoot$model$events$BigFootEventType;
    public static final int[] $SwitchMap$com$brivirel$bigfoot$model$series$SeriesType;

    static {
        // Sized from values(), so every ordinal has a slot. The case number does not depend on the
        // ordinal: SESSION is case 1 wherever it sits in the enum.
        int[] eventMap = new int[BigFootEventType.values().length];
        // Each assignment sits in its own try, so a constant absent at run time only leaves its
        // own slot at 0 and the rest of the table is still filled.
        try {
            eventMap[BigFootEventType.SESSION.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            eventMap[BigFootEventType.CHANGE_CONTEXT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            eventMap[BigFootEventType.CHANGE_PROPERTY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            eventMap[BigFootEventType.EXPERIMENT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            eventMap[BigFootEventType.ATTRIBUTION.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            eventMap[BigFootEventType.OFFER_SCREEN.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            eventMap[BigFootEventType.REACTIVATION_SCREEN.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            eventMap[BigFootEventType.PURCHASE.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            eventMap[BigFootEventType.BILLING.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            eventMap[BigFootEventType.ADS.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            eventMap[BigFootEventType.INTERNET_CONNECTION.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            eventMap[BigFootEventType.GDPR_CONSENT.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            eventMap[BigFootEventType.PERMISSION.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            eventMap[BigFootEventType.MARKETING.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            eventMap[BigFootEventType.AUTH.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            eventMap[BigFootEventType.ONBOARDING.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            eventMap[BigFootEventType.SCREEN.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            eventMap[BigFootEventType.EMAIL.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        // Both tables are built in the same static initializer, so both are ready once the class
        // has loaded.
        $SwitchMap$com$brivirel$bigfoot$model$events$BigFootEventType = eventMap;
        // Series cases restart at 1. The tables are separate, so ADS is case 10 in the event table
        // and case 3 here without conflict.
        int[] seriesMap = new int[SeriesType.values().length];
        try {
            seriesMap[SeriesType.OFFER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            seriesMap[SeriesType.ONBOARDING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            seriesMap[SeriesType.ADS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$brivirel$bigfoot$model$series$SeriesType = seriesMap;
    }
}
