/*
 * Wraps the current BannerConfigImpl held by ConfigHolder, which starts from an empty builder's
 * defaults. It answers BannerConfig queries for the running device by choosing the tablet or phone
 * value through mDeviceInfo.isTablet(), and getDeserializer supplies the parser for new config
 * JSON.
 */
package com.ads.config.banner;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.ads.config.ConfigHolder;
import com.ads.config.DeviceInfo;
import com.google.gson.JsonDeserializer;

public class BannerConfigHolder extends ConfigHolder<BannerConfigImpl> implements BannerConfig{

    private static final String TAG="BannerConfig";

    public BannerConfigHolder(DeviceInfo deviceInfo){
        super(TAG,deviceInfo,new BannerConfigImpl.Builder().build());
    }

    @Nullable
    @Override
    public String getAmazonBiddingSlot(){
        return mDeviceInfo.isTablet()?mConfig.getTabletSlot():mConfig.getPhoneSlot();
    }

    @Override
    public JsonDeserializer getDeserializer(){
        return new BannerConfigDeserializer();
    }

    @Nullable
    @Override
    public String getKey(){
        return mDeviceInfo.isTablet()?mConfig.getTabletKey():mConfig.getPhoneKey();
    }

    @Override
    public boolean isAmazonBiddingEnabled(){
        return mConfig.isAmazonBiddingEnabled();
    }

    @Override
    public boolean isEnabled(){
        boolean enabled=mConfig.isEnabled();
        // A banner counts as enabled only when the config flag is on and the key for this device
        // is neither null nor empty.
        if(enabled && TextUtils.isEmpty(getKey()))enabled=false;
        return enabled;
    }
}
