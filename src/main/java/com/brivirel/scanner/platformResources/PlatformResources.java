/*
 * Marker interface with no members that implementers can share as a common type.
 */
package com.brivirel.scanner.platformResources;

public interface PlatformResources {}
