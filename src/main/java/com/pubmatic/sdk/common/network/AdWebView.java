/*
 * Declares an empty abstract base type that has no members or behaviour.
 */
package com.pubmatic.sdk.common.network;

public abstract class AdWebView {
}
