// Stand-in for the Adjust SDK's AdjustSessionFailure (the app's listener reads none of its fields).
package com.adjust.sdk;

public final class AdjustSessionFailure {
}
