/*
 * Holds the load settings for one ad unit, all passed once to the constructor, while subclasses
 * supply the provider name and the instance list. Most fields are final. parallelLoad,
 * bidderExclusive and showPriorityFlag can change later, and they are the values describeState
 * reports. getNetworkSettings searches whatever getInstances returns, which need not be the
 * instances field, and hasQueuedInstances reads only loadQueue.
 */
package ads.config;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.model.NetworkSettings;

import java.util.List;
import java.util.Locale;

public abstract class AdUnitLoadConfig {
    public final IronSource.AD_UNIT adUnit;
    public final boolean bidderEnabled;
    public boolean bidderExclusive;
    public final int instanceCount;
    public final List instances;
    public final boolean isAuctionEnabled;
    public final boolean isLoggingEnabled;
    public final boolean isTestMode;
    public final com.ironsource.mediationsdk.utils.d loadQueue;
    public final int maxAttempts;
    public int parallelLoad;
    public final adload.AdLoadConfig placementSettings;
    public final int retryLimit;
    public final boolean showPriorityEnabled;
    public boolean showPriorityFlag;
    public final long timeoutMillis;

    public abstract String getProviderName();

    public abstract List getInstances();

    public AdUnitLoadConfig(IronSource.AD_UNIT adUnit, List instances, com.ironsource.mediationsdk.utils.d loadQueue, int parallelLoad, int instanceCount, boolean bidderExclusive, int maxAttempts, int retryLimit, adload.AdLoadConfig placementSettings, boolean bidderEnabled, long timeoutMillis, boolean showPriorityEnabled, boolean isAuctionEnabled, boolean isTestMode, boolean isLoggingEnabled) {
        this.adUnit = adUnit;
        this.instances = instances;
        this.loadQueue = loadQueue;
        this.parallelLoad = parallelLoad;
        this.instanceCount = instanceCount;
        this.bidderExclusive = bidderExclusive;
        this.maxAttempts = maxAttempts;
        this.retryLimit = retryLimit;
        this.placementSettings = placementSettings;
        this.bidderEnabled = bidderEnabled;
        this.timeoutMillis = timeoutMillis;
        this.showPriorityEnabled = showPriorityEnabled;
        this.isAuctionEnabled = isAuctionEnabled;
        this.isTestMode = isTestMode;
        this.isLoggingEnabled = isLoggingEnabled;
        // showPriorityFlag always starts false, whatever the showPriorityEnabled argument is.
        this.showPriorityFlag = false;
    }

    /**
     * Returns the first element whose provider instance name equals instanceName, or null when
     * getInstances gives null or nothing matches. Every element must be a NetworkSettings or the
     * cast throws ClassCastException. A null instanceName never matches.
     */
    public final NetworkSettings getNetworkSettings(String instanceName) {
        List instances = getInstances();
        if (instances == null) {
            return null;
        }
        for (Object obj : instances) {
            if (((NetworkSettings) obj).getProviderInstanceName().equals(instanceName)) {
                return (NetworkSettings) obj;
            }
        }
        return null;
    }

    public final boolean hasQueuedInstances() {
        // True only when loadQueue.g() is positive; a zero or negative result gives false.
        return this.loadQueue.g() > 0;
    }

    public final String describeState() {
        // Uses the default locale, so digits may be rendered differently from one device to
        // another; with parallelLoad 2 and bidderExclusive false the text starts "parallelLoad: 2,
        // bidderExclusive: false".
        return String.format(Locale.getDefault(), "%s: %d, %s: %b, %s: %b", "parallelLoad", Integer.valueOf(this.parallelLoad), "bidderExclusive", Boolean.valueOf(this.bidderExclusive), "showPriorityEnabled", Boolean.valueOf(this.showPriorityFlag));
    }
}
