/*
 * Immutable pair of notification flags implementing RemoteConfigSettings, with equality, hashing
 * and text form all built from both flags.
 */
package com.brivirel.scanner.settings.remoteConfig;

public final class RemoteConfigImpl implements RemoteConfigSettings {
    public final boolean unSharedDocNotification;
    public final boolean idleNotification;

    public RemoteConfigImpl(boolean unSharedDocNotification, boolean idleNotification) {
        this.unSharedDocNotification = unSharedDocNotification;
        this.idleNotification = idleNotification;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof also rejects null, so only another RemoteConfigImpl with both flags matching
        // compares equal.
        if (!(obj instanceof RemoteConfigImpl)) {
            return false;
        }
        RemoteConfigImpl remoteConfigImpl = (RemoteConfigImpl) obj;
        return this.unSharedDocNotification == remoteConfigImpl.unSharedDocNotification && this.idleNotification == remoteConfigImpl.idleNotification;
    }

    @Override
    public final int hashCode() {
        // Uses the 31-multiplier combination; for flags (true, false) the hash is 1231 * 31 + 1237
        // = 39398.
        int hash = Boolean.hashCode(this.unSharedDocNotification) * 31;
        return Boolean.hashCode(this.idleNotification) + hash;
    }

    @Override
    public final String toString() {
        return "RemoteConfigImpl(unSharedDocNotification=" + this.unSharedDocNotification + ", idleNotification=" + this.idleNotification + ")";
    }

    @Override // com.brivirel.scanner.settings.remoteConfig.RemoteConfigSettings
    public final void init() {
    }
}
