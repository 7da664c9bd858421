/*
 * Immutable value holding three onboarding settings taken from a segment config: the
 * custom-onboarding switch, the feature-free flag and the onboarding variant. Equality, hash and
 * text form all cover the same three fields, so two instances built from equal values compare
 * equal and hash alike.
 */
package com.brivirel.scanner.abTest;


import com.brivirel.scanner.onboarding.OnBoardingVariant;

public final class OnBoardingParams {
    public final boolean customOnboardingEnabled;
    public final boolean featureFree;
    public final OnBoardingVariant onBoardingVariant;

    public OnBoardingParams(boolean customOnboardingEnable, boolean featureFree, OnBoardingVariant onBoardingVariant) {
        this.customOnboardingEnabled = customOnboardingEnable;
        this.featureFree = featureFree;
        this.onBoardingVariant = onBoardingVariant;
    }

    @Override
    public int hashCode() {
        // Hash is built as (customHash * 31 + featureFreeHash) * 31 + variantHash; the variant
        // must be non-null, or hashCode throws NullPointerException.
        int result = Boolean.hashCode(this.customOnboardingEnabled) * 31;
        result = (Boolean.hashCode(this.featureFree) + result) * 31;
        return this.onBoardingVariant.hashCode() + result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OnBoardingParams)) {
            return false;
        }
        OnBoardingParams otherParams = (OnBoardingParams)other;
        if (this.customOnboardingEnabled != otherParams.customOnboardingEnabled) {
            return false;
        }
        if (this.featureFree != otherParams.featureFree) {
            return false;
        }
        // The variant is compared by identity (==), not by equals().
        return this.onBoardingVariant == otherParams.onBoardingVariant;
    }

    @Override
    public String toString() {
        return "OnBoardingParams(customOnboardingEnable=" + this.customOnboardingEnabled + ", featureFree=" + this.featureFree + ", onBoardingVariant=" + this.onBoardingVariant + ")";
    }
}
