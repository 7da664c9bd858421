/*
 * Declares no fields or methods, so its instances hold no state.
 */
package com.brivirel.bigfoot.logger.registery;

public final class RegistryHelper {
}
