/*
 * Navigation arguments for the login welcome screen, holding one isPremium flag read from a
 * Bundle. Equality, hashing and toString depend only on that flag.
 */
package com.brivirel.scanner.auth.login;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import org.jetbrains.annotations.NotNull;

public final class LoginWelcomeFragmentArgs implements NavArgs {
    public final boolean isPremium;

    public LoginWelcomeFragmentArgs(boolean z) {
        this.isPremium = z;
    }

    @NotNull
    public static final LoginWelcomeFragmentArgs fromBundle(@NotNull Bundle bundle) {
        // A bundle without the "isPremium" key yields false, the same as an explicit false; a null
        // bundle is not handled and throws a NullPointerException at containsKey.
        return new LoginWelcomeFragmentArgs(bundle.containsKey("isPremium") ? bundle.getBoolean("isPremium") : false);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoginWelcomeFragmentArgs)) {
            return false;
        }
        LoginWelcomeFragmentArgs loginWelcomeFragmentArgs = (LoginWelcomeFragmentArgs) obj;
        return this.isPremium == loginWelcomeFragmentArgs.isPremium;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.isPremium);
    }

    @Override
    public final String toString() {
        return "LoginWelcomeFragmentArgs(isPremium=" + this.isPremium + ")";
    }
}
