// Stand-in for the Adjust SDK's AdjustSessionSuccess.
package com.adjust.sdk;

public final class AdjustSessionSuccess {
    public String message;
    public String timestamp;
    public String adid;
}
