/*
 * Declares a final class that has no fields or methods.
 */
package com.brivirel.ads;

public final class AdsHelper {

}
