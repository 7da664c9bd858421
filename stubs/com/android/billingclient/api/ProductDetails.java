// Stand-in for Play Billing's ProductDetails (the called members only): a plain listed product with one price.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ProductDetails {
    private final String productId;
    private final String productType;

    ProductDetails(String productId, String productType) {
        this.productId = productId;
        this.productType = productType;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductType() {
        return productType;
    }

    public String getName() {
        return productId;
    }

    public String getTitle() {
        // Name, title and description all echo the product id here, while the library returns the
        // texts set in the Play Console.
        return productId;
    }

    public String getDescription() {
        return productId;
    }

    /** One base plan whose period the product id names (year, week, else month). */
    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        if (!BillingClient.ProductType.SUBS.equals(productType)) return null;
        String id = productId.toLowerCase();
        String period = id.contains("year") || id.contains("annual") ? "P1Y" : id.contains("week") ? "P1W" : "P1M";
        // Prices are fixed here by period instead of read from the Play Console: an id such as
        // pro_weekly gives P1W at 2,990,000 micros, which getFormattedPrice shows as $2.99; a
        // yearly id gives 29,990,000 and any other 7,990,000.
        long micros = "P1Y".equals(period) ? 29_990_000L : "P1W".equals(period) ? 2_990_000L : 7_990_000L;
        List<SubscriptionOfferDetails> offers = new ArrayList<>();
        offers.add(new SubscriptionOfferDetails(productId, "offer-" + productId, new PricingPhase(micros, period, 1)));
        return offers;
    }

    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        return BillingClient.ProductType.INAPP.equals(productType) ? new OneTimePurchaseOfferDetails() : null;
    }

    public static final class OneTimePurchaseOfferDetails {
        public String getFormattedPrice() {
            return "$9.99";
        }

        public long getPriceAmountMicros() {
            return 9_990_000L;
        }

        public String getPriceCurrencyCode() {
            return "USD";
        }
    }

    public static final class SubscriptionOfferDetails {
        private final String basePlanId;
        private final String offerToken;
        private final PricingPhase phase;

        SubscriptionOfferDetails(String basePlanId, String offerToken, PricingPhase phase) {
            this.basePlanId = basePlanId;
            this.offerToken = offerToken;
            this.phase = phase;
        }

        public String getBasePlanId() {
            return basePlanId;
        }

        public String getOfferId() {
            return null;
        }

        public String getOfferToken() {
            return offerToken;
        }

        public List<String> getOfferTags() {
            return Collections.emptyList();
        }

        public PricingPhases getPricingPhases() {
            return new PricingPhases(Collections.singletonList(phase));
        }
    }

    public static final class PricingPhases {
        private final List<PricingPhase> phases;

        PricingPhases(List<PricingPhase> phases) {
            this.phases = phases;
        }

        public List<PricingPhase> getPricingPhaseList() {
            return phases;
        }
    }

    public static final class PricingPhase {
        private final long micros;
        private final String period;
        private final int recurrenceMode;

        PricingPhase(long micros, String period, int recurrenceMode) {
            this.micros = micros;
            this.period = period;
            this.recurrenceMode = recurrenceMode;
        }

        public long getPriceAmountMicros() {
            return micros;
        }

        public String getPriceCurrencyCode() {
            return "USD";
        }

        public String getFormattedPrice() {
            return String.format(java.util.Locale.US, "$%.2f", micros / 1_000_000.0);
        }

        public String getBillingPeriod() {
            return period;
        }

        public int getBillingCycleCount() {
            return 0;
        }

        /** 1 infinite, 2 finite, 3 non-recurring, as in the library. */
        public int getRecurrenceMode() {
            return recurrenceMode;
        }
    }
}
