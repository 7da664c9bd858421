// Stand-in for the Amazon APS SDK's DTBAdNetwork (not served).
package com.amazon.device.ads;

public enum DTBAdNetwork { MAX }
