/*
 * Value object for the app-open settings: an enabled flag that defaults to true, plus optional
 * phone and tablet ad units, all set through Builder. equals and hashCode cover all three fields,
 * which lets ConfigHolder.setConfig skip values that change nothing. Its own asObservable and
 * getKey return null; AppOpenConfigHolder makes the device-based key choice.
 */
package com.ads.config.appopen;

import androidx.annotation.Nullable;

import io.reactivex.Observable;

public class AppOpenConfigImpl implements AppOpenConfig {
    private boolean enabled = true;
    @Nullable
    private String phoneKey;
    @Nullable
    private String tabletKey;

    /**
     * Private, so instances come only from Builder.
     */
    private AppOpenConfigImpl() {
    }

    @Override
    public Observable asObservable() {
        return null;
    }

    //region AppOpenConfig methods
    @Nullable
    public String getPhoneKey() {
        return phoneKey;
    }

    @Nullable
    public String getTabletKey() {
        return tabletKey;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Nullable
    @Override
    public String getKey() {
        return null;
    }
    //endregion

    //region Object methods
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (other == null || getClass() != other.getClass()) {
            return false;
        }

        AppOpenConfigImpl that = (AppOpenConfigImpl) other;

        if (enabled != that.enabled) {
            return false;
        }

        // Null-safe: two null keys match, but null against a string does not.
        if (phoneKey != null ? !phoneKey.equals(that.phoneKey) : that.phoneKey != null) {
            return false;
        }

        return tabletKey != null ? tabletKey.equals(that.tabletKey) : that.tabletKey == null;

    }

    @Override
    public int hashCode() {
        // e.g. enabled true with both keys null gives 1, then 31, then 961.
        int result = (enabled ? 1 : 0);
        result = 31 * result + (phoneKey != null ? phoneKey.hashCode() : 0);
        result = 31 * result + (tabletKey != null ? tabletKey.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "AppOpenConfigImpl{" +
                "enabled=" + enabled +
                ", phoneKey='" + phoneKey + '\'' +
                ", tabletKey='" + tabletKey + '\'' +
                '}';
    }
    //endregion

    //region Builder class
    public static class Builder {
        /**
         * Created once per Builder; build returns this same instance, so setters called after
         * build still change it.
         */
        private AppOpenConfigImpl config = new AppOpenConfigImpl();

        public Builder setEnabled(boolean enabled) {
            config.enabled = enabled;
            return this;
        }

        public Builder setPhoneKey(String key) {
            config.phoneKey = key;
            return this;
        }

        public Builder setTabletKey(String key) {
            config.tabletKey = key;
            return this;
        }

        public AppOpenConfigImpl build() {
            return config;
        }
    }
    //endregion
}
