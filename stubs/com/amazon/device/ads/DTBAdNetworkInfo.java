// Stand-in for the Amazon APS SDK's DTBAdNetworkInfo (not served): with no bidder, the network needs no record.
package com.amazon.device.ads;

public class DTBAdNetworkInfo {
    public DTBAdNetworkInfo(DTBAdNetwork network) {
    }
}
