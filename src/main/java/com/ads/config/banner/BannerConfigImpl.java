/*
 * Holds one banner setup as separate phone and tablet values for the ad unit key and the bidding
 * slot, plus the enabled and bidding flags. Instances come only from Builder, since the
 * constructor is private. BannerConfigHolder reads the per-device getters and makes the
 * phone-or-tablet choice itself, while getKey and getAmazonBiddingSlot here return null.
 */
package com.ads.config.banner;

import androidx.annotation.Nullable;

import io.reactivex.Observable;

public class BannerConfigImpl implements BannerConfig{
    private boolean isAmazonBiddingEnabled;
    /**
     * Defaults to true, so a config built with no setter calls is enabled; bidding defaults to
     * false and all strings to null.
     */
    private boolean enabled=true;
    @Nullable private String phoneAmazonBiddingSlot;
    @Nullable private String phoneKey;
    @Nullable private String tabletAmazonBiddingSlot;
    @Nullable private String tabletKey;

    private BannerConfigImpl(){}

    @Override
    public Observable asObservable(){
        return null;
    }

    @Nullable
    @Override
    public String getAmazonBiddingSlot(){
        return null;
    }

    @Nullable
    @Override
    public String getKey(){
        return null;
    }

    @Nullable
    public String getPhoneKey(){
        return phoneKey;
    }

    public String getPhoneSlot(){
        return phoneAmazonBiddingSlot;
    }

    @Nullable
    public String getTabletKey(){
        return tabletKey;
    }

    public String getTabletSlot(){
        return tabletAmazonBiddingSlot;
    }

    @Override
    public boolean isAmazonBiddingEnabled(){
        return isAmazonBiddingEnabled;
    }

    @Override
    public boolean isEnabled(){
        return enabled;
    }

    @Override
    public boolean equals(Object o){
        if(this==o)return true;
        if(o==null || getClass()!=o.getClass())return false;

        BannerConfigImpl config=(BannerConfigImpl)o;

        // Only enabled, phoneKey and tabletKey take part, so two configs that differ only in the
        // bidding flag or the slots compare equal; hashCode and toString use the same three
        // fields.
        if(enabled!=config.enabled)return false;
        if(phoneKey!=null ? !phoneKey.equals(config.phoneKey) : config.phoneKey!=null)return false;
        return tabletKey!=null ? tabletKey.equals(config.tabletKey) : config.tabletKey==null;
    }

    @Override
    public int hashCode(){
        // Example: enabled with both keys null gives 1, then 31*1+0 = 31, then 31*31+0 = 961.
        int result=(enabled ? 1 : 0);
        result=31*result+(phoneKey!=null ? phoneKey.hashCode() : 0);
        result=31*result+(tabletKey!=null ? tabletKey.hashCode() : 0);
        return result;
    }

    @Override
    public String toString(){
        StringBuilder builder=new StringBuilder();
        builder.append("BannerConfigImpl{");
        builder.append("enabled=").append(enabled);
        builder.append(", phoneKey='").append(phoneKey).append('\'');
        builder.append(", tabletKey='").append(tabletKey).append('\'');
        builder.append('}');
        return builder.toString();
    }

    public static class Builder{
        /**
         * Setters write straight into this single instance and build returns it without copying.
         * Every build call therefore returns the same object, and a setter called after build
         * changes a config already handed out.
         */
        private BannerConfigImpl config=new BannerConfigImpl();

        public Builder setIsAmazonBiddingEnabled(boolean isAmazonBiddingEnabled){
            config.isAmazonBiddingEnabled=isAmazonBiddingEnabled;
            return this;
        }

        public Builder setEnabled(boolean enabled){
            config.enabled=enabled;
            return this;
        }

        public Builder setPhoneAmazonBiddingSlot(String phoneAmazonBiddingSlot){
            config.phoneAmazonBiddingSlot=phoneAmazonBiddingSlot;
            return this;
        }

        public Builder setPhoneKey(String key){
            config.phoneKey=key;
            return this;
        }

        public Builder setTabletAmazonBiddingSlot(String tabletAmazonBiddingSlot){
            config.tabletAmazonBiddingSlot=tabletAmazonBiddingSlot;
            return this;
        }

        public Builder setTabletKey(String key){
            config.tabletKey=key;
            return this;
        }

        public BannerConfigImpl build(){
            return this.config;
        }
    }
}
