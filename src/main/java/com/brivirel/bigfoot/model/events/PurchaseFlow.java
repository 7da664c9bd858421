/*
 * Models the three steps of a purchase as immutable values. Started carries the offered product,
 * Finished carries a transaction id with its state, and Failed carries a numeric code with a
 * description. Each subclass passes a fixed label ("started", "finished" or "failed") to the
 * shared constructor, so getType tells the kinds apart without instanceof. The subclasses define
 * value equality, hashing and toString over their own fields. ProductDetails.toMap flattens a
 * product into ordered string pairs.
 */
package com.brivirel.bigfoot.model.events;

import java.util.LinkedHashMap;
import java.util.Map;

import com.brivirel.ktandroid.MapUtilsKt;

import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Purchase flow.
 */
public abstract class PurchaseFlow {

    /**
     * Set once by the subclass constructor. The three subclasses use distinct labels, so flows of
     * different kinds never share a type value.
     */
    public final String type;

    public PurchaseFlow(String type) {
        this.type = type;
    }

    /**
     * This overload ignores the DefaultConstructorMarker and delegates to the one-argument
     * constructor; each subclass calls it with null.
     */
    public PurchaseFlow(String type, DefaultConstructorMarker marker) {
        this(type);
    }

    public final String getType() {
        return this.type;
    }

    /**
     * Records that a purchase began for one product; equality and hash depend only on that
     * product.
     */
    public static final class Started extends PurchaseFlow {

        public final ProductDetails product;

        public Started(ProductDetails product) {
            super("started", null);
            this.product = product;
        }

        public final ProductDetails getProduct() {
            return product;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof PurchaseFlow.Started)) {
                return false;
            }
            PurchaseFlow.Started other = (PurchaseFlow.Started) o;
            if (!Objects.equals(product, other.product)) {
                return false;
            }
            return true;
        }

        /**
         * Requires a non-null product, since its hashCode is called directly. Equal ProductDetails
         * give equal hashes, which matches equals.
         */
        @Override
        public int hashCode() {
            return product.hashCode();
        }

        @Override
        public String toString() {
            return "Started(product=" + product + ")";
        }

        /**
         * Product details.
         */
        public static final class ProductDetails {

            /**
             * Shared Companion instance. Companion declares only constructors, so this field holds
             * no data.
             */
            public static final Companion instance = new Companion(null);

            public final String sku;

            public final String period;

            /**
             * Stored as a whole number and written by toMap through String.valueOf without
             * scaling, so 4990000 becomes "4990000".
             */
            public final long priceAmountMicros;

            public final String priceCurrencyCode;

            public final String price;

            public final String priceLocale;

            /**
             * Compared and hashed the same way as priceAmountMicros, and also sent by toMap as its
             * raw long digits.
             */
            public final long originalPriceAmountMicros;

            public final String freeTrialPeriod;

            public ProductDetails(
                    String sku,
                    String period,
                    long priceAmountMicros,
                    String priceCurrencyCode,
                    String price,
                    String priceLocale,
                    long originalPriceAmountMicros,
                    String freeTrialPeriod) {
                this.sku = sku;
                this.period = period;
                this.priceAmountMicros = priceAmountMicros;
                this.priceCurrencyCode = priceCurrencyCode;
                this.price = price;
                this.priceLocale = priceLocale;
                this.originalPriceAmountMicros = originalPriceAmountMicros;
                this.freeTrialPeriod = freeTrialPeriod;
            }

            public final String getPriceCurrencyCode() {
                return priceCurrencyCode;
            }

            public final String getFreeTrialPeriod() {
                return freeTrialPeriod;
            }

            public final String getPriceLocale() {
                return priceLocale;
            }

            public final String getPeriod() {
                return period;
            }

            public final String getSku() {
                return sku;
            }

            public final long getOriginalPriceAmountMicros() {
                return originalPriceAmountMicros;
            }

            public final String getPrice() {
                return price;
            }

            /**
             * Builds a LinkedHashMap, so keys come out in insertion order: id, period,
             * price_amount_micros, price_currency_code, price, price_locale,
             * original_price_amount_micros, free_trial_period. The sku is published under "id",
             * and the two long amounts are turned into decimal strings. Every pair is added
             * through MapUtilsKt.put rather than Map.put, and each call returns a new map.
             */
            public final Map<String, String> toMap() {
                Map<String, String> data = new LinkedHashMap<>();
                MapUtilsKt.put(data, "id", getSku());
                MapUtilsKt.put(data, "period", getPeriod());
                MapUtilsKt.put(data, "price_amount_micros", String.valueOf(getPriceAmountMicros()));
                MapUtilsKt.put(data, "price_currency_code", getPriceCurrencyCode());
                MapUtilsKt.put(data, "price", getPrice());
                MapUtilsKt.put(data, "price_locale", getPriceLocale());
                MapUtilsKt.put(data, "original_price_amount_micros", String.valueOf(getOriginalPriceAmountMicros()));
                MapUtilsKt.put(data, "free_trial_period", getFreeTrialPeriod());
                return data;
            }

            public final long getPriceAmountMicros() {
                return priceAmountMicros;
            }

            /**
             * Two details are equal only when all eight fields match. Strings go through
             * Objects.equals, so two nulls count as equal, and the long amounts are compared with
             * ==.
             */
            @Override
            public boolean equals(Object o) {
                if (this == o) {
                    return true;
                }
                if (!(o instanceof PurchaseFlow.Started.ProductDetails)) {
                    return false;
                }
                PurchaseFlow.Started.ProductDetails other = (PurchaseFlow.Started.ProductDetails) o;
                if (!Objects.equals(sku, other.sku)) {
                    return false;
                }
                if (!Objects.equals(period, other.period)) {
                    return false;
                }
                if (priceAmountMicros != other.priceAmountMicros) {
                    return false;
                }
                if (!Objects.equals(priceCurrencyCode, other.priceCurrencyCode)) {
                    return false;
                }
                if (!Objects.equals(price, other.price)) {
                    return false;
                }
                if (!Objects.equals(priceLocale, other.priceLocale)) {
                    return false;
                }
                if (originalPriceAmountMicros != other.originalPriceAmountMicros) {
                    return false;
                }
                if (!Objects.equals(freeTrialPeriod, other.freeTrialPeriod)) {
                    return false;
                }
                return true;
            }

            /**
             * Folds the fields in declaration order: each step multiplies the running value by 31
             * and adds the next field's hash. Only period and freeTrialPeriod add 0 when null;
             * sku, priceCurrencyCode, price and priceLocale are dereferenced directly and must be
             * non-null here. Long.hashCode folds each amount to an int by XOR of its high and low
             * 32 bits.
             */
            @Override
            public int hashCode() {
                int result = sku.hashCode() * 31;
                String period = this.period;
                int combined = ((((((result + (period == null ? 0 : period.hashCode())) * 31
                        + Long.hashCode(priceAmountMicros)) * 31 + priceCurrencyCode.hashCode()) * 31
                        + price.hashCode()) * 31 + priceLocale.hashCode()) * 31
                        + Long.hashCode(originalPriceAmountMicros)) * 31;
                String freeTrialPeriod = this.freeTrialPeriod;
                return combined + (freeTrialPeriod != null ? freeTrialPeriod.hashCode() : 0);
            }

            @Override
            public String toString() {
                return "ProductDetails(sku=" + sku + ", period=" + period + ", priceAmountMicros=" + priceAmountMicros
                        + ", priceCurrencyCode=" + priceCurrencyCode + ", price=" + price + ", priceLocale="
                        + priceLocale + ", originalPriceAmountMicros=" + originalPriceAmountMicros
                        + ", freeTrialPeriod=" + freeTrialPeriod + ")";
            }

            public static final class Companion {

                public Companion() {

                }

                public Companion(DefaultConstructorMarker marker) {
                    this();
                }
            }
        }
    }

    /**
     * Records the end of a purchase with a transaction id and a PurchaseState.
     */
    public static final class Finished extends PurchaseFlow {

        public final String transactionId;

        public final PurchaseFlow.Finished.PurchaseState state;

        public Finished(String transactionId, PurchaseFlow.Finished.PurchaseState state) {
            super("finished", null);
            this.transactionId = transactionId;
            this.state = state;
        }

        public final String getTransactionId() {
            return transactionId;
        }

        public final PurchaseFlow.Finished.PurchaseState getState() {
            return state;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof PurchaseFlow.Finished)) {
                return false;
            }
            PurchaseFlow.Finished other = (PurchaseFlow.Finished) o;
            if (!Objects.equals(transactionId, other.transactionId)) {
                return false;
            }
            // Enum constants are singletons, so == is enough to compare states.
            return state == other.state;
        }

        @Override
        public int hashCode() {
            // Needs a non-null transactionId and state, because both hashCode calls are made
            // directly. The result is transactionId's hash times 31 plus the state's hash.
            return transactionId.hashCode() * 31 + state.hashCode();
        }

        @Override
        public String toString() {
            return "Finished(transactionId=" + transactionId + ", state=" + state + ")";
        }

        /**
         * Purchase state.
         */
        public enum PurchaseState {
            /**
             * Declaration order fixes each constant's ordinal (0, 1, 2), which any use of ordinal
             * or compareTo depends on.
             */
            UNSPECIFIED_STATE,
            PURCHASED,
            PENDING;
        }
    }

    /**
     * Carries a failure as an int code, compared by value, and a description that may be null, as
     * hashCode allows.
     */
    public static final class Failed extends PurchaseFlow {

        public final int code;

        public final String description;

        public Failed(int code, String description) {
            super("failed", null);
            this.code = code;
            this.description = description;
        }

        public final String getDescription() {
            return description;
        }

        public final int getCode() {
            return code;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof PurchaseFlow.Failed)) {
                return false;
            }
            PurchaseFlow.Failed other = (PurchaseFlow.Failed) o;
            if (code != other.code) {
                return false;
            }
            if (!Objects.equals(description, other.description)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Integer.hashCode returns the int itself, so code 5 with a null description gives 5 *
            // 31 + 0 = 155. A non-null description adds its String hash instead of 0.
            int result = Integer.hashCode(code) * 31;
            String description = this.description;
            return result + (description == null ? 0 : description.hashCode());
        }

        @Override
        public String toString() {
            return "Failed(code=" + code + ", description=" + description + ")";
        }
    }
}
