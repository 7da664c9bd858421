/*
 * Holds the settings that InterConfigDeserializer parses: an enabled flag, phone and tablet
 * ad-unit keys with cached counterparts, an Amazon bidding flag with phone and tablet slots, and
 * two durations in milliseconds. Instances come only from the nested Builder, which mutates a
 * single object created in its constructor and returns that same object from build. Callers then
 * read the fields through the getters, while equals, hashCode and toString work on a subset of the
 * fields.
 */
package com.ads.config.inter;

import androidx.annotation.Nullable;

import io.reactivex.Observable;

import java.util.Objects;

public class InterConfigImpl implements InterConfig {

    /**
     * Field initialisers are the defaults kept when the JSON omits a key: enabled stays true, the
     * strings stay null and Amazon bidding stays off.
     */
    private boolean enabled = true;
    @Nullable
    private String phoneKey;
    @Nullable
    private String cachedPhoneKey;
    @Nullable
    private String tabletKey;
    @Nullable
    private String cachedTabletKey;
    @Nullable
    private String phoneAmazonBiddingSlot;
    @Nullable
    private String tabletAmazonBiddingSlot;
    private boolean isAmazonBiddingEnabled;
    /**
     * Milliseconds, matching the deserializer's conversion: 3000 is what
     * sessions_start_caching_delay_sec of 3 produces, and 5000 is what inter_await_time_sec of 5
     * produces.
     */
    private long sessionStartCachingDelay = 3000l;
    private long interAwaitTime = 5000l;

    /**
     * Private, so Builder, as a nested class, is the only way to obtain an instance.
     */
    private InterConfigImpl() {
        // hide
    }

    /**
     * Writes straight into one InterConfigImpl made in the constructor, and each setter returns
     * this for chaining. build hands out that instance without copying, so a setter called after
     * build changes the config already returned, and one Builder yields one config.
     */
    public static class Builder {
        private InterConfigImpl config;

        public Builder() {
            config = new InterConfigImpl();
        }

        public Builder setEnabled(final boolean enabled) {
            config.enabled = enabled;
            return this;
        }

        /**
         * Expects milliseconds; the deserializer passes seconds already converted.
         */
        public Builder setInterAwaitTime(final long interAwaitTime) {
            config.interAwaitTime = interAwaitTime;
            return this;
        }

        public Builder setPhoneKey(final String phoneKey) {
            config.phoneKey = phoneKey;
            return this;
        }

        public Builder setCachedPhoneKey(final String cachedPhoneKey) {
            config.cachedPhoneKey = cachedPhoneKey;
            return this;
        }

        public Builder setTabletKey(final String tabletKey) {
            config.tabletKey = tabletKey;
            return this;
        }

        public Builder setPhoneAmazonBiddingSlot(final String amazonAdUnit) {
            config.phoneAmazonBiddingSlot = amazonAdUnit;
            return this;
        }

        public Builder setTabletAmazonBiddingSlot(final String amazonTabletAdUnit) {
            config.tabletAmazonBiddingSlot = amazonTabletAdUnit;
            return this;
        }

        public Builder setIsAmazonBiddingEnabled(final boolean isAmazonBiddingEnabled) {
            config.isAmazonBiddingEnabled = isAmazonBiddingEnabled;
            return this;
        }

        /**
         * Also in milliseconds, converted by the deserializer from the value inside "cached".
         */
        public Builder setSessionStartCachingDelay(final long sessionStartCachingDelay) {
            config.sessionStartCachingDelay = sessionStartCachingDelay;
            return this;
        }

        public Builder setCachedTabletKey(final String cachedTabletKey) {
            config.cachedTabletKey = cachedTabletKey;
            return this;
        }

        public InterConfigImpl build() {
            return config;
        }
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public long getInterAwaitTime() {
        return interAwaitTime;
    }

    @Nullable
    public String getPhoneKey() {
        return phoneKey;
    }

    @Nullable
    public String getCachedPhoneKey() {
        return cachedPhoneKey;
    }

    @Nullable
    public String getTabletKey() {
        return tabletKey;
    }

    @Nullable
    public String getCachedTabletKey() {
        return cachedTabletKey;
    }

    public String getPhoneSlot() {
        return phoneAmazonBiddingSlot;
    }

    /**
     * Likewise null when tablet_slot was never parsed.
     */
    public String getTabletSlot() {
        return tabletAmazonBiddingSlot;
    }

    @Override
    public boolean isAmazonBiddingEnabled() {
        return isAmazonBiddingEnabled;
    }

    @Override
    public long getSessionsStartCachingDelay() {
        return sessionStartCachingDelay;
    }

    @Override
    public String getKey() {
        return null;
    }

    @Nullable
    @Override
    public String getCachedKey() {
        return null;
    }

    @Nullable
    @Override
    public String getAmazonBiddingSlot() {
        return null;
    }

    @Override
    public Observable asObservable() {
        return null;
    }

    /**
     * Equality covers enabled, both durations and the four key strings; the Amazon bidding flag
     * and slots are not compared, so two configs that differ only there are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        InterConfigImpl that = (InterConfigImpl) o;
        return enabled == that.enabled
                && sessionStartCachingDelay == that.sessionStartCachingDelay
                && interAwaitTime == that.interAwaitTime
                && Objects.equals(phoneKey, that.phoneKey)
                && Objects.equals(cachedPhoneKey, that.cachedPhoneKey)
                && Objects.equals(tabletKey, that.tabletKey)
                && Objects.equals(cachedTabletKey, that.cachedTabletKey);
    }

    /**
     * Hashes exactly the seven fields that equals compares, so equal configs get equal hashes.
     */
    @Override
    public int hashCode() {
        return Objects.hash(enabled, phoneKey, cachedPhoneKey, tabletKey, cachedTabletKey,
                sessionStartCachingDelay, interAwaitTime);
    }

    /**
     * Like equals, leaves out the Amazon bidding flag and slots.
     */
    @Override
    public String toString() {
        return new StringBuilder("InterConfigImpl{enabled=")
                .append(enabled)
                .append(", phoneKey='")
                .append(phoneKey).append("', cachedPhoneKey='")
                .append(cachedPhoneKey).append("', tabletKey='").append(tabletKey).append("', cachedTabletKey='")
                .append(cachedTabletKey).append("', sessionStartCachingDelay=").append(sessionStartCachingDelay).append(", interAwaitTime=")
                .append(interAwaitTime).append('}').toString();
    }
}
