/*
 * Declares an empty interface; implementing it adds no required methods.
 */
package com.brivirel.ads;

public interface AdsEventListener {}
