// Stand-in for the Amazon APS SDK's DTBAdResponse (not served).
package com.amazon.device.ads;

public class DTBAdResponse {
}
