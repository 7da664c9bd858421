/*
 * Holds an enabled flag and two nullable key strings, one for phone and one for tablet, and can be
 * filled only through the nested Builder, because the constructor and the static helpers that
 * write the fields are private. equals, hashCode and toString are all built from exactly these
 * three fields.
 */
package com.ads.config.rewarded;

import androidx.annotation.Nullable;

import io.reactivex.Observable;

@SuppressWarnings("unused")
public class RewardedConfigImpl implements RewardedConfig {
    /**
     * Defaults to true, so a config built without calling setEnabled is enabled.
     */
    private boolean enabled = true;
    @Nullable private String phoneKey;
    @Nullable private String tabletKey;

    private RewardedConfigImpl() {
    }

    private static void applyEnabled(RewardedConfigImpl rewardedConfig, boolean enabled) {
        rewardedConfig.enabled = enabled;
    }

    private static void applyTabletKey(RewardedConfigImpl rewardedConfig, String tabletKey) {
        rewardedConfig.tabletKey = tabletKey;
    }

    private static void applyPhoneKey(RewardedConfigImpl rewardedConfig, String phoneKey) {
        rewardedConfig.phoneKey = phoneKey;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public Observable asObservable() {
        return null;
    }

    @Override
    @Nullable
    public String getKey() {
        return null;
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
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RewardedConfigImpl that = (RewardedConfigImpl) o;

        if (enabled != that.enabled) return false;
        // A null phone key equals only another null phone key; otherwise String.equals decides.
        if (phoneKey != null ? !phoneKey.equals(that.phoneKey) : that.phoneKey != null)
            return false;
        return tabletKey != null ? tabletKey.equals(that.tabletKey) : that.tabletKey == null;

    }

    @Override
    public int hashCode() {
        // Combines the fields with the usual multiplier of 31; with enabled true and both keys
        // null the result is 31 * (31 * 1 + 0) + 0 = 961.
        int result = (enabled ? 1 : 0);
        result = 31 * result + (phoneKey != null ? phoneKey.hashCode() : 0);
        result = 31 * result + (tabletKey != null ? tabletKey.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "RewardedConfigImpl{" +
                "enabled=" + enabled +
                ", phoneKey='" + phoneKey + '\'' +
                ", tabletKey='" + tabletKey + '\'' +
                '}';
    }

    /**
     * The builder wraps one instance from the start and build returns that same object, so a
     * setter called after build still changes the returned config, and a second build returns the
     * identical instance.
     */
    public static class Builder {
        private RewardedConfigImpl config = new RewardedConfigImpl();

        public Builder setEnabled(boolean enabled) {
            applyEnabled(this.config, enabled);
            return this;
        }

        public Builder setPhoneKey(String phoneKey){
            applyPhoneKey(this.config, phoneKey);
            return this;
        }

        public Builder setTabletKey(String tabletKey){
            applyTabletKey(this.config, tabletKey);
            return this;
        }

        public RewardedConfigImpl build() {
            return this.config;
        }
    }
}
