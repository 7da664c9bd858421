/*
 * Callback that receives the list of loaded ads for an ID and IronSource ad unit.
 */
package app.ads;

import com.ironsource.mediationsdk.IronSource;

import java.util.List;

public interface AdUnitListener {
    void onAdsLoaded(String id, IronSource.AD_UNIT adUnit, List ads);
}
