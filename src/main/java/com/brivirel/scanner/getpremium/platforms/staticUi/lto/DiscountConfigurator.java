/*
 * Carries the settings of a discount offer screen between components as a Parcelable. fillBundle
 * stores the whole object in a Bundle under "DiscountConfigurator", Android flattens it with
 * writeToParcel and rebuilds it through CREATOR, and Restorer.restore reads it back from the
 * receiving Bundle and swaps in product ids resolved against the offer items. The enabled flag and
 * the feature list are held here in addition to the values passed to the superclass.
 */
package com.brivirel.scanner.getpremium.platforms.staticUi.lto;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.StringRes;

import com.brivirel.scanner.analytics.event.PremiumSource;
import com.brivirel.scanner.getpremium.OnCloseAction;
import com.brivirel.scanner.getpremium.OnPurchasedAction;
import com.brivirel.scanner.getpremium.configuration.DefaultConfigurator;

import unnamed.ur0;

public final class DiscountConfigurator extends DefaultConfigurator {

    /**
     * Holds no state, so this one shared instance serves every restore.
     */
    public static final Restorer restorer = new Restorer(null);
    public static final Parcelable.Creator<DiscountConfigurator> CREATOR = new ParcelCreator();

    public final boolean enabled;
    public final String[] features;
    public final OnCloseAction closeAction;
    public final OnPurchasedAction purchasedAction;
    /**
     * Not final because restore replaces it after the object is read back.
     */
    public String[] productIds;
    public final PremiumSource premiumSource;
    public final String title;
    public final int titleRes;

    public DiscountConfigurator(boolean enabled, String[] features, OnCloseAction closeAction, OnPurchasedAction purchasedAction, String[] productIds, PremiumSource premiumSource, String title, @StringRes int titleRes) {
        super(closeAction, purchasedAction, productIds, premiumSource, title, titleRes);
        this.enabled = enabled;
        this.features = features;
        this.closeAction = closeAction;
        this.purchasedAction = purchasedAction;
        this.productIds = productIds;
        this.premiumSource = premiumSource;
        this.title = title;
        this.titleRes = titleRes;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final String[] getFeatures() {
        return features;
    }

    @Override
    public Bundle fillBundle(Bundle bundle) {
        // The key must match the one Restorer.restore reads.
        bundle.putParcelable("DiscountConfigurator", this);
        return bundle;
    }

    @Override
    public OnPurchasedAction getPurchasedAction() {
        return purchasedAction;
    }

    @Override
    public int getTitleRes() {
        return titleRes;
    }

    @Override
    public String[] getProductIds() {
        return productIds;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void setProductIds(String[] arr) {
        productIds = arr;
    }

    @Override
    public OnCloseAction getCloseAction() {
        return closeAction;
    }

    /**
     * The write order must match the read order in createFromParcel, so adding or moving a field
     * means changing both. A null enum field throws here on name(), while a null title or null
     * array is written and read back as null.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Booleans go as an int: true is written as 1 and read back as 1 != 0, which gives true
        // again.
        parcel.writeInt(enabled ? 1 : 0);
        parcel.writeStringArray(features);
        parcel.writeString(closeAction.name());
        parcel.writeString(purchasedAction.name());
        parcel.writeStringArray(productIds);
        parcel.writeString(premiumSource.name());
        parcel.writeString(title);
        parcel.writeInt(titleRes);
    }

    public static final class Restorer {

        public Restorer() {
        }

        /**
         * Throws IllegalArgumentException when the bundle has no entry under the key, and a value
         * of another class fails the cast with ClassCastException. The object read from the bundle
         * is returned after its product ids are replaced by the result of resolveProductIds.
         */
        public final DiscountConfigurator restore(Bundle bundle, String[] offerItems) {
            Parcelable parcelable = bundle.getParcelable("DiscountConfigurator");
            if (parcelable == null) {
                throw new IllegalArgumentException("Required value was null.");
            }
            DiscountConfigurator discountConfigurator = (DiscountConfigurator) parcelable;
            discountConfigurator.setProductIds(discountConfigurator.resolveProductIds(discountConfigurator.getProductIds(), offerItems));
            return discountConfigurator;
        }

        // The marker argument is ignored.
        public Restorer(ur0 marker) {
            this();
        }
    }

    private static final class ParcelCreator implements Parcelable.Creator<DiscountConfigurator> {

        @Override
        public final DiscountConfigurator createFromParcel(Parcel parcel) {
            // Enum names go through valueOf, so a name that is not in the enum throws
            // IllegalArgumentException and a null name throws NullPointerException.
            return new DiscountConfigurator(
                    parcel.readInt() != 0,
                    parcel.createStringArray(),
                    OnCloseAction.valueOf(parcel.readString()),
                    OnPurchasedAction.valueOf(parcel.readString()),
                    parcel.createStringArray(),
                    PremiumSource.valueOf(parcel.readString()),
                    parcel.readString(),
                    parcel.readInt()
            );
        }

        @Override
        public final DiscountConfigurator[] newArray(int size) {
            return new DiscountConfigurator[size];
        }
    }
}
