// Stand-in for the RenlaRix SDK's privacy preferences (not served): the do-not-track flag and its builder.
package com.renlarix.sdk.privacy;

public final class RenlaRixPrivacyPreferences {
    private final boolean doNotTrack;

    private RenlaRixPrivacyPreferences(boolean doNotTrack) {
        this.doNotTrack = doNotTrack;
    }

    public boolean isDoNotTrack() {
        return doNotTrack;
    }

    public static final class Builder {
        private boolean doNotTrack;

        public Builder setDoNotTrack(boolean value) {
            doNotTrack = value;
            return this;
        }

        public RenlaRixPrivacyPreferences build() {
            return new RenlaRixPrivacyPreferences(doNotTrack);
        }
    }
}
