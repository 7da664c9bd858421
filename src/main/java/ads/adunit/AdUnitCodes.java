/*
 * Maps an IronSource ad unit to one of three integer codes, one family per method: an event id, a
 * load code and a show code. Each method compares the argument by reference against the four
 * supported units in turn. For anything else it logs a warning and returns 510, so an unsupported
 * unit never throws.
 */
package ads.adunit;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronLog;

public abstract class AdUnitCodes {
    /**
     * A null adUnit matches no branch, so it is logged as "null" and yields 510.
     */
    public static int toEventAdUnitId(IronSource.AD_UNIT adUnit) {
        if (adUnit == IronSource.AD_UNIT.REWARDED_VIDEO) {
            return 1021;
        }
        if (adUnit == IronSource.AD_UNIT.INTERSTITIAL) {
            return 1020;
        }
        if (adUnit == IronSource.AD_UNIT.BANNER) {
            return 1019;
        }
        if (adUnit == IronSource.AD_UNIT.NATIVE_AD) {
            return 1018;
        }
        IronLog.INTERNAL.warning("ad unit not supported - " + adUnit);
        return 510;
    }

    public static int toLoadAdUnitCode(IronSource.AD_UNIT adUnit) {
        // Interstitial and rewarded video share 524 here, while the other two methods give each
        // unit its own code.
        if (adUnit == IronSource.AD_UNIT.INTERSTITIAL || adUnit == IronSource.AD_UNIT.REWARDED_VIDEO) {
            return 524;
        }
        if (adUnit == IronSource.AD_UNIT.BANNER) {
            return 604;
        }
        if (adUnit == IronSource.AD_UNIT.NATIVE_AD) {
            return 704;
        }
        IronLog.INTERNAL.warning("ad unit not supported - " + adUnit);
        return 510;
    }

    public static int toShowAdUnitCode(IronSource.AD_UNIT adUnit) {
        if (adUnit == IronSource.AD_UNIT.REWARDED_VIDEO) {
            return 1040;
        }
        if (adUnit == IronSource.AD_UNIT.INTERSTITIAL) {
            return 1041;
        }
        if (adUnit == IronSource.AD_UNIT.BANNER) {
            return 612;
        }
        if (adUnit == IronSource.AD_UNIT.NATIVE_AD) {
            return 712;
        }
        IronLog.INTERNAL.warning("ad unit not supported - " + adUnit);
        return 510;
    }
}
