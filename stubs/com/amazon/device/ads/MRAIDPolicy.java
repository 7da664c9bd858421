// Stand-in for the Amazon APS SDK's MRAIDPolicy (not served).
package com.amazon.device.ads;

public enum MRAIDPolicy { CUSTOM }
