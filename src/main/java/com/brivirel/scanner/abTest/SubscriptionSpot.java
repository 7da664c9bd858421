/*
 * Holds a subscription screen, a call-to-action name and a product list. Equality depends only on
 * the screen and the contents of the product list.
 */
package com.brivirel.scanner.abTest;

import java.util.Arrays;

public final class SubscriptionSpot {

    public final SubscriptionScreen screen;
    public final CallToActionButtonName callToActionButtonName;
    public final CallToActionButtonName callToActionTrialButtonName = null;
    public final String[] products;

    public SubscriptionSpot(SubscriptionScreen screen, CallToActionButtonName callToActionButtonName, String[] strings) {
        this.screen = screen;
        this.callToActionButtonName = callToActionButtonName;
        // The array is stored as given, so later changes by the caller show through here and
        // affect equality and hashing.
        this.products = strings;
    }

    @Override
    public final String toString() {
        String productsText = Arrays.toString(products);
        return "SubscriptionSpot(screen=" + screen + ", callToActionButtonName=" + callToActionButtonName + ", callToActionTrialButtonName=" + callToActionTrialButtonName + ", products=" + productsText + ')';
    }

    /**
     * callToActionButtonName is left out of hashCode and equals, so spots that differ only in it
     * are equal. screen must be non-null for hashCode.
     */
    @Override
    public final int hashCode() {
        int result = screen.hashCode();
        result = result * 31 + Arrays.hashCode(products);
        return result;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SubscriptionSpot)) return false;
        SubscriptionSpot that = (SubscriptionSpot) other;

        // screen is compared by reference; products are compared element by element.
        return (this.screen == that.screen) && (Arrays.equals(products, that.products));
    }
}
