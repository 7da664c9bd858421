/*
 * Navigation action for a successful login whose isPremium flag is always false, because the field
 * is a final constant. getArguments packs the flag under the key "isPremium", which is the same
 * key LoginWelcomeFragmentArgs.fromBundle reads.
 */
package com.brivirel.scanner.auth.login;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.brivirel.scanner.app.R;

public final class ActionSuccessLogin implements NavDirections {
    public final boolean isPremium = false;

    @Override // androidx.navigation.NavDirections
    public final int getActionId() {
        return R.id.action_successLogin;
    }

    @Override // androidx.navigation.NavDirections
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isPremium", this.isPremium);
        return bundle;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // isPremium is fixed at false, so any two instances compare equal and share one hash code.
        return (other instanceof ActionSuccessLogin) && this.isPremium == ((ActionSuccessLogin) other).isPremium;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.isPremium);
    }

    @Override
    public final String toString() {
        return "ActionSuccessLogin(isPremium=" + this.isPremium + ")";
    }
}
