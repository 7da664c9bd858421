/*
 * Value type that holds a provider installer error code and whether the user can resolve it, with
 * equality, hashing and text all taken from those two fields.
 */
package com.dormevan.theirs.providerInstaller;

/**
 * Represents an error that occurred while installing the provider.
 *
 * errorCode is the error code reported by the provider installer.
 *
 * @see com.google.android.gms.security.ProviderInstaller
 */
public final class ProviderInstallError {
    public final int errorCode;
    public final boolean isUserResolvable;

    public ProviderInstallError(int errorCode, boolean isUserResolvable) {
        this.errorCode = errorCode;
        this.isUserResolvable = isUserResolvable;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ProviderInstallError)) {
            return false;
        }
        ProviderInstallError other = (ProviderInstallError) o;
        int errorCode = other.errorCode;
        if (this.errorCode != errorCode) {
            return false;
        }
        return isUserResolvable == other.isUserResolvable;
    }

    @Override
    public final int hashCode() {
        // Computes errorCode * 31, plus 1 when the error is resolvable and 0 otherwise. For
        // example, code 2 with resolvable true gives 62 + 1 = 63. This matches equals, which
        // compares the same two fields.
        int result = Integer.hashCode(errorCode) * 31;
        int isUserResolvable = this.isUserResolvable ? 1 : 0;
        return result + (isUserResolvable != 0 ? 1 : isUserResolvable);
    }

    @Override
    public final String toString() {
        // The errorCode field is printed under the label code.
        return "ProviderInstallError(code=" + errorCode + ", isUserResolvable=" + isUserResolvable + ")";
    }
}
