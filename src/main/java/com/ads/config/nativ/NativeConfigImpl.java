/*
 * Holds the settings that NativeConfigDeserializer parses: an enabled flag and four ad-unit
 * strings, a regular and a small one each for phone and tablet. Instances come only from the
 * nested Builder, which mutates one object and returns it from build. equals and hashCode both
 * cover all five fields, while toString prints only three.
 */
package com.ads.config.nativ;

import androidx.annotation.Nullable;

import io.reactivex.Observable;

public class NativeConfigImpl implements NativeConfig {

    /**
     * Defaults to true, so JSON without "enabled" leaves the config on.
     */
    private boolean enabled = true;
    @Nullable
    private String phoneKey;
    @Nullable
    private String tabletKey;
    @Nullable
    private String phoneSmallKey;
    @Nullable
    private String tabletSmallKey;

    /**
     * Private, so only the nested Builder can create instances.
     */
    private NativeConfigImpl() {}

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Nullable
    public String getPhoneKey() {
        return phoneKey;
    }

    @Nullable
    public String getTabletKey() {
        return tabletKey;
    }

    @Override
    @Nullable
    public String getKey() {
        return null;
    }

    @Nullable
    @Override
    public String getSmallKey() {
        return null;
    }

    @Nullable
    public String getPhoneSmallKey() {
        return phoneSmallKey;
    }

    @Nullable
    public String getTabletSmallKey() {
        return tabletSmallKey;
    }

    @Override
    public Observable asObservable() {
        return null;
    }

    /**
     * Same pattern as the other config builder: a single instance is made in the constructor, and
     * build returns it without copying. Setters called after build therefore alter the object
     * already handed out.
     */
    public static class Builder {
        private NativeConfigImpl config;

        public Builder() {
            config = new NativeConfigImpl();
        }

        public Builder setEnabled(final boolean enabled) {
            config.enabled = enabled;
            return this;
        }

        public Builder setPhoneKey(final String phoneKey) {
            config.phoneKey = phoneKey;
            return this;
        }

        public Builder setTabletKey(final String tabletKey) {
            config.tabletKey = tabletKey;
            return this;
        }

        public Builder setPhoneSmallKey(final String phoneSmallKey) {
            config.phoneSmallKey = phoneSmallKey;
            return this;
        }

        public Builder setTabletSmallKey(final String tabletSmallKey) {
            config.tabletSmallKey = tabletSmallKey;
            return this;
        }

        public NativeConfigImpl build() {
            return config;
        }
    }

    /**
     * Compares all five fields; two null keys count as equal, and null against non-null counts as
     * different.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        NativeConfigImpl that = (NativeConfigImpl) o;
        if (enabled != that.enabled) return false;
        if (phoneKey != null ? !phoneKey.equals(that.phoneKey) : that.phoneKey != null)
            return false;
        if (tabletKey != null ? !tabletKey.equals(that.tabletKey) : that.tabletKey != null)
            return false;
        if (phoneSmallKey != null ? !phoneSmallKey.equals(that.phoneSmallKey) : that.phoneSmallKey != null)
            return false;
        return tabletSmallKey != null ? tabletSmallKey.equals(that.tabletSmallKey) : that.tabletSmallKey == null;
    }

    /**
     * Folds the same five fields with multiplier 31. With enabled true and all keys null, result
     * goes 1, then 31, 961, 29791 and finally 923521; with enabled false and all keys null it
     * stays 0.
     */
    @Override
    public int hashCode() {
        int result = (enabled ? 1 : 0);
        result = 31 * result + (phoneKey != null ? phoneKey.hashCode() : 0);
        result = 31 * result + (tabletKey != null ? tabletKey.hashCode() : 0);
        result = 31 * result + (phoneSmallKey != null ? phoneSmallKey.hashCode() : 0);
        result = 31 * result + (tabletSmallKey != null ? tabletSmallKey.hashCode() : 0);
        return result;
    }

    /**
     * Prints only enabled, phoneKey and tabletKey; the two small keys do not appear.
     */
    @Override
    public String toString() {
        return new StringBuilder("NativeConfigImpl{enabled=")
                .append(enabled)
                .append(", phoneKey='")
                .append(phoneKey)
                .append("', tabletKey='")
                .append(tabletKey)
                .append("'}")
                .toString();
    }
}
