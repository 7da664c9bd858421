/*
 * Holds app-wide ad settings: location, viewability and consent flags, the bidding app key, the
 * store URL and which ReportableEvent values to report. Instances come only from Builder because
 * the constructor is private, and its setters cover six fields. The auto-redirect flags and the
 * delay have no setter, so every built config keeps their initial values. Those values still take
 * part in equals, hashCode and toString.
 */
package com.ads.config.global;

import androidx.annotation.Nullable;

import io.reactivex.Observable;

import java.util.Arrays;
import java.util.List;

public class GlobalConfigImpl implements GlobalConfig{

    private boolean autoRedirectWebViewData=false;
    @Nullable private String amazonBiddingAppKey;
    private boolean location=true;
    private boolean preventAutoRedirect=false;
    private long preventAutoRedirectDelay=10000L;
    private boolean shouldShowConsent=false;
    @Nullable private String storeUrl;
    private boolean viewability=true;
    /**
     * The default of IMPRESSION, CLICK and ILRD applies when no list is set. Arrays.asList gives a
     * fixed-size list, so add or remove on what getReportableEvents returns throws
     * UnsupportedOperationException until setReportableEvents supplies another list.
     */
    private List<ReportableEvent> reportableEvents=Arrays.asList(ReportableEvent.IMPRESSION,
            ReportableEvent.CLICK,ReportableEvent.ILRD);

    private GlobalConfigImpl(){

    }

    @Override
    public Observable asObservable(){
        return null;
    }

    @Nullable
    @Override
    public String getAmazonBiddingAppKey(){
        return amazonBiddingAppKey;
    }

    @Override
    public List<ReportableEvent> getReportableEvents(){
        // Returns the stored list object itself rather than a copy.
        return reportableEvents;
    }

    @Nullable
    @Override
    public String getStoreUrl(){
        return storeUrl;
    }

    @Override
    public boolean isLocationEnabled(){
        return location;
    }

    @Override
    public boolean isViewabilityEnabled(){
        return viewability;
    }

    @Override
    public boolean shouldShowConsent(){
        return shouldShowConsent;
    }

    /**
     * Equality compares the boolean flags, the delay, the bidding app key, the store URL and the
     * reportable events.
     */
    @Override
    public boolean equals(Object o){
        if(this==o)return true;
        if(o==null || getClass()!=o.getClass())return false;

        GlobalConfigImpl config=(GlobalConfigImpl)o;

        if(location!=config.location)return false;
        if(viewability!=config.viewability)return false;
        if(preventAutoRedirect!=config.preventAutoRedirect)return false;
        if(preventAutoRedirectDelay!=config.preventAutoRedirectDelay)return false;
        if(autoRedirectWebViewData!=config.autoRedirectWebViewData)return false;
        if(shouldShowConsent!=config.shouldShowConsent)return false;
        if(amazonBiddingAppKey!=null ?
                !amazonBiddingAppKey.equals(config.amazonBiddingAppKey) :
                config.amazonBiddingAppKey!=null)return false;
        if(storeUrl!=null ? !storeUrl.equals(config.storeUrl) : config.storeUrl!=null)return false;
        // List.equals compares element by element in order, so [CLICK, IMPRESSION] and
        // [IMPRESSION, CLICK] are not equal.
        return reportableEvents!=null ?
                reportableEvents.equals(config.reportableEvents) :
                config.reportableEvents==null;
    }

    @Override
    public int hashCode(){
        // Field order follows the comparisons in equals, with each boolean counted as 1 or 0 and
        // each null string as 0.
        int result=(location ? 1 : 0);
        result=31*result+(viewability ? 1 : 0);
        result=31*result+(preventAutoRedirect ? 1 : 0);
        // Folds the 64-bit delay into an int by XOR of its high and low halves; for the default
        // 10000 the high half is 0, so this adds 10000.
        result=31*result+(int)(preventAutoRedirectDelay^(preventAutoRedirectDelay>>>32));
        result=31*result+(autoRedirectWebViewData ? 1 : 0);
        result=31*result+(shouldShowConsent ? 1 : 0);
        result=31*result+(amazonBiddingAppKey!=null ? amazonBiddingAppKey.hashCode() : 0);
        result=31*result+(storeUrl!=null ? storeUrl.hashCode() : 0);
        result=31*result+(reportableEvents.hashCode());
        return result;
    }

    @Override
    public String toString(){
        StringBuilder builder=new StringBuilder();
        builder.append("GlobalConfigImpl{");
        builder.append("location=").append(location);
        builder.append(", viewability=").append(viewability);
        builder.append(", preventAutoRedirect=").append(preventAutoRedirect);
        builder.append(", preventAutoRedirectDelay=").append(preventAutoRedirectDelay);
        builder.append(", autoRedirectWebViewData=").append(autoRedirectWebViewData);
        builder.append(", shouldShowConsent=").append(shouldShowConsent);
        builder.append(", amazonBiddingAppKey='").append(amazonBiddingAppKey).append('\'');
        builder.append(", storeUrl='").append(storeUrl).append('\'');
        builder.append(", reportableEvent='").append(reportableEvents).append('\'');
        builder.append('}');
        return builder.toString();
    }

    public static class Builder{
        /**
         * Setters mutate this one instance and build returns it uncopied. Repeated build calls
         * therefore give the same object, and later setter calls alter configs already returned.
         */
        private GlobalConfigImpl config=new GlobalConfigImpl();

        public Builder setAmazonBiddingAppKey(String appKey){
            config.amazonBiddingAppKey=appKey;
            return this;
        }

        public Builder setLocationEnabled(boolean locationEnabled){
            config.location=locationEnabled;
            return this;
        }

        public Builder setReportableEvents(List<ReportableEvent> events){
            // Stores the caller's list as given with no copy, so the config and the caller share
            // one list.
            config.reportableEvents=events;
            return this;
        }

        public Builder setShouldShowConsent(boolean shouldShowConsent){
            config.shouldShowConsent=shouldShowConsent;
            return this;
        }

        public Builder setStoreUrl(String storeUrl){
            config.storeUrl=storeUrl;
            return this;
        }

        public Builder setViewabilityEnabled(boolean viewabilityEnabled){
            config.viewability=viewabilityEnabled;
            return this;
        }

        public GlobalConfigImpl build(){
            return this.config;
        }
    }
}
