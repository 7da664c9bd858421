/*
 * Returns the shared InstallReferrerDataSerializer as the KSerializer for InstallReferrerData.
 */
package com.dormevan.theirs.installreferrer;

public final class InstallReferrerCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return InstallReferrerDataSerializer.INSTANCE;
    }
}
