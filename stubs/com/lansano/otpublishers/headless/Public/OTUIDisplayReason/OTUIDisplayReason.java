// Stand-in for the consent SDK's UI display reason (com.lansano.otpublishers, not served): handed to the listeners, read by none.
package com.lansano.otpublishers.headless.Public.OTUIDisplayReason;

public class OTUIDisplayReason {
}
