/*
 * Viewability tracker type for MRAID ads; adds no members to ObstructionTracker.
 */
package com.pubmatic.sdk.webrendering.mraid;

public interface MraidViewabilityTracker extends com.pubmatic.sdk.common.viewability.ObstructionTracker {
}
