/*
 * Immutable value pairing a currency type with an integer amount; equality and hashing use both
 * fields.
 */
package com.pubmatic.sdk.openwrap.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

public final class Reward {

    @NonNull
    public final String currencyType;
    public final int amount;

    public Reward(@NonNull String currencyType, int amount) {
        this.currencyType = currencyType;
        this.amount = amount;
    }

    @Override
    public final String toString() {
        // The amount is printed inside quotes, just like the currency type.
        return "POBReward{" + "currencyType='" + currencyType + '\'' + ", amount='" + amount + '\'' + '}';
    }

    @Override
    public final boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        // An exact class match is required; since Reward is final, this rejects every other type.
        if (o == null || Reward.class != o.getClass()) {
            return false;
        }
        Reward reward = (Reward) o;
        return amount == reward.amount && currencyType.equals(reward.currencyType);
    }

    @Override
    public final int hashCode() {
        // Objects.hash boxes the amount and combines both fields, which keeps it consistent with
        // equals.
        return Objects.hash(currencyType, amount);
    }
}
