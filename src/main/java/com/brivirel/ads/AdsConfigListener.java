/*
 * Declares an empty interface with no methods for implementers to fulfil.
 */
package com.brivirel.ads;

public interface AdsConfigListener {}
