/*
 * Holds the settings for a trial-switch premium screen and carries them between components inside
 * a Bundle as a Parcelable. mapBundle stores the instance under the key "TrialSwitchConfigurator".
 * Companion.fromBundle reads it back from that key, merges the stored product ids with the
 * caller's, and throws when nothing is found. writeToParcel and CREATOR must keep the same field
 * order, with the optional close-text id written as a presence flag followed by its value.
 */
package com.brivirel.scanner.getpremium.platforms.staticUi.trialSwitch;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.brivirel.scanner.analytics.event.PremiumSource;
import com.brivirel.scanner.getpremium.OnCloseAction;
import com.brivirel.scanner.getpremium.OnPurchasedAction;
import com.brivirel.scanner.getpremium.configuration.DefaultConfigurator;

public class TrialSwitchConfigurator extends DefaultConfigurator {
    /**
     * Reads fields in exactly the order writeToParcel writes them; enums travel as their name()
     * and are restored with valueOf, which throws on a name the enum lacks.
     */
    public static final Parcelable.Creator<TrialSwitchConfigurator> CREATOR = new Parcelable.Creator<TrialSwitchConfigurator>() {
        @Override
        public TrialSwitchConfigurator createFromParcel(Parcel parcel) {
            // The last read is a flag: 0 gives a null close-text id, and any other flag makes the
            // next int the id, so a written 1 then 42 reads back as 42.
            return new TrialSwitchConfigurator(
                OnCloseAction.valueOf(parcel.readString()),
                OnPurchasedAction.valueOf(parcel.readString()),
                parcel.createStringArray(),
                PremiumSource.valueOf(parcel.readString()),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt() == 0 ? null : parcel.readInt()
            );
        }

        @Override
        public TrialSwitchConfigurator[] newArray(int size) {
            return new TrialSwitchConfigurator[size];
        }
    };

    public final static Companion Companion = new Companion();

    public final OnCloseAction closeAction;

    public final OnPurchasedAction purchasedAction;

    /**
     * Not final, unlike the other fields, because setProductIds replaces the array after
     * unparceling in fromBundle.
     */
    public String[] productIds;

    public final PremiumSource source;

    public final String screenId;

    public final int titleResId;

    public final Integer closeTextResId;

    public TrialSwitchConfigurator(
        @NonNull OnCloseAction closeAction,
        @NonNull OnPurchasedAction purchasedAction,
        @NonNull String[] productIds,
        @NonNull PremiumSource source,
        @NonNull String screenId,
        @StringRes int titleId,
        @Nullable @StringRes Integer closeTextResId
    ) {
        // The same values go to the DefaultConfigurator constructor and are also kept in this
        // class's own fields, which the getters here return.
        super(closeAction, purchasedAction, productIds, source, screenId, titleId);
        this.closeAction = closeAction;
        this.purchasedAction = purchasedAction;
        this.productIds = productIds;
        this.source = source;
        this.screenId = screenId;
        this.titleResId = titleId;
        this.closeTextResId = closeTextResId;
    }

    /**
     * Null when no close-text resource was supplied, and it stays null across a parcel round trip.
     */
    public final Integer getCloseTextResId() {
        return closeTextResId;
    }

    @Override
    public Bundle mapBundle(Bundle bundle) {
        // Replaces any earlier entry under this key, which is the key fromBundle reads, and
        // returns the same bundle it was given.
        bundle.putParcelable("TrialSwitchConfigurator", this);
        return bundle;
    }

    public OnPurchasedAction getPurchasedAction() {
        return purchasedAction;
    }

    public int getTitleResId() {
        return titleResId;
    }

    @Override
    public String[] getProductIds() {
        return productIds;
    }

    public String getScreenId() {
        return screenId;
    }

    @Override
    public void setProductIds(String[] strArr) {
        this.productIds = strArr;
    }

    public OnCloseAction getCloseAction() {
        return closeAction;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(closeAction.name());
        parcel.writeString(purchasedAction.name());
        parcel.writeStringArray(productIds);
        parcel.writeString(source.name());
        parcel.writeString(screenId);
        parcel.writeInt(titleResId);
        // writeInt cannot take null, so a 0 flag marks absence and a 1 flag precedes the actual
        // value.
        if (closeTextResId == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(closeTextResId);
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public final TrialSwitchConfigurator fromBundle(Bundle bundle, String[] productIds) {
            Parcelable parcelable = bundle.getParcelable("TrialSwitchConfigurator");
            if (parcelable != null) {
                TrialSwitchConfigurator configurator = (TrialSwitchConfigurator) parcelable;
                // Replaces the unparceled ids with the result of mergeProductIds on the stored ids
                // and the caller's productIds; the returned object is the one taken from the
                // bundle.
                configurator.setProductIds(configurator.mergeProductIds(configurator.getProductIds(), productIds));
                return configurator;
            }
            // Reached when the bundle has no entry under the key, or the entry is null.
            throw new IllegalArgumentException("Required value was null.".toString());
        }
    }
}
