/*
 * Holds a RegistryHelper, a ListenerRegistry and two untyped HashMaps, all created empty with the
 * object; it declares no methods.
 */
package com.brivirel.bigfoot.logger.registery;

import java.util.HashMap;

public final class LoggerRegistry {
    public final RegistryHelper helper = new RegistryHelper();
    public final HashMap handlers = new HashMap();
    public final HashMap indexes = new HashMap();
    public final ListenerRegistry listeners = new ListenerRegistry();
}
