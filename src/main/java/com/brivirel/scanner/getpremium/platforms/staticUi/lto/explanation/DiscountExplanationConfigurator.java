/*
 * Holds the settings of a discount explanation screen and moves them between components as a
 * Parcelable. fillBundle puts the object in a Bundle under "DiscountExplanationConfigurator";
 * writeToParcel and CREATOR flatten and rebuild it; Restorer.restore takes it out of the receiving
 * Bundle and replaces its product ids with ones resolved against the offer items. Besides the
 * values handed to the superclass, it keeps a feature list of its own.
 */
package com.brivirel.scanner.getpremium.platforms.staticUi.lto.explanation;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.StringRes;

import com.brivirel.scanner.analytics.event.PremiumSource;
import com.brivirel.scanner.getpremium.OnCloseAction;
import com.brivirel.scanner.getpremium.OnPurchasedAction;
import com.brivirel.scanner.getpremium.configuration.DefaultConfigurator;

import unnamed.ur0;

public final class DiscountExplanationConfigurator extends DefaultConfigurator {

    /**
     * Holds no state, so a single shared instance is enough for every restore.
     */
    public static final Restorer restorer = new Restorer(null);
    public static final Parcelable.Creator<DiscountExplanationConfigurator> CREATOR = new ParcelCreator();

    public final String[] features;
    public final OnCloseAction closeAction;
    public final OnPurchasedAction purchasedAction;
    /**
     * Left non-final so restore can overwrite it with the resolved ids.
     */
    public String[] productIds;
    public final PremiumSource premiumSource;
    public final String title;
    public final int titleRes;

    public DiscountExplanationConfigurator(String[] features, OnCloseAction closeAction, OnPurchasedAction purchasedAction, String[] productIds, PremiumSource premiumSource, String title, @StringRes int titleRes) {
        super(closeAction, purchasedAction, productIds, premiumSource, title, titleRes);
        this.features = features;
        this.closeAction = closeAction;
        this.purchasedAction = purchasedAction;
        this.productIds = productIds;
        this.premiumSource = premiumSource;
        this.title = title;
        this.titleRes = titleRes;
    }

    public final String[] getFeatures() {
        return features;
    }

    @Override
    public Bundle fillBundle(Bundle bundle) {
        // Restorer.restore looks up this exact key, so the two must change together.
        bundle.putParcelable("DiscountExplanationConfigurator", this);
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
     * Fields are written in the order createFromParcel reads them: features, close action,
     * purchase action, product ids, premium source, title, title resource. Enums travel by name,
     * so any null enum field throws here.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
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
         * A missing entry raises IllegalArgumentException and a Parcelable of another class raises
         * ClassCastException; otherwise the object read from the bundle comes back with
         * setProductIds applied to the result of resolveProductIds on its current ids and
         * offerItems.
         */
        public final DiscountExplanationConfigurator restore(Bundle bundle, String[] offerItems) {
            Parcelable parcelable = bundle.getParcelable("DiscountExplanationConfigurator");
            if (parcelable == null) {
                throw new IllegalArgumentException("Required value was null.");
            }
            DiscountExplanationConfigurator discountExplanationConfigurator = (DiscountExplanationConfigurator) parcelable;
            discountExplanationConfigurator.setProductIds(discountExplanationConfigurator.resolveProductIds(discountExplanationConfigurator.getProductIds(), offerItems));
            return discountExplanationConfigurator;
        }

        // The marker argument is ignored.
        public Restorer(ur0 marker) {
            this();
        }
    }

    private static final class ParcelCreator implements Parcelable.Creator<DiscountExplanationConfigurator> {

        @Override
        public final DiscountExplanationConfigurator createFromParcel(Parcel parcel) {
            // valueOf rejects a name not in the enum with IllegalArgumentException and a null name
            // with NullPointerException.
            return new DiscountExplanationConfigurator(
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
        public final DiscountExplanationConfigurator[] newArray(int size) {
            return new DiscountExplanationConfigurator[size];
        }
    }
}
