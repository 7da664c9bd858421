// Stand-in for the Adjust SDK's AdjustSessionFailure.
package com.adjust.sdk;

public final class AdjustSessionFailure {
    public String message;
    public String timestamp;
    public String adid;
    public boolean willRetry;
}
