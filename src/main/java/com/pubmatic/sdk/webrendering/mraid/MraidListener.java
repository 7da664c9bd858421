/*
 * Marks MRAID listeners as friendly-obstruction handlers without adding members.
 */
package com.pubmatic.sdk.webrendering.mraid;

import com.pubmatic.sdk.common.viewability.FriendlyObstructionHandler;

public interface MraidListener extends FriendlyObstructionHandler {
}
