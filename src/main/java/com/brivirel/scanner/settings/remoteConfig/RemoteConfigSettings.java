/*
 * Marker interface adding no members of its own to Initializer.
 */
package com.brivirel.scanner.settings.remoteConfig;

import com.brivirel.scanner.init.Initializer;

public abstract interface RemoteConfigSettings extends Initializer {
}
