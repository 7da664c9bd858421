package com.pubmatic.sdk.common.network;

/**
 * Abstract class with no members, so it declares no behaviour.
 */
public abstract class HttpMethodMap {
}
