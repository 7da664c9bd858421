package com.brivirel.am4;

import com.brivirel.am4.bigfoot.AmBigFootLogger;
import com.brivirel.bigfoot.BigFoot;

public abstract class AmSessionInitializer {
    public static final int DEFAULT_STATE;

    static {
        DEFAULT_STATE = 0;
        AmBigFootLogger amBigFootLogger = new AmBigFootLogger();
        BigFoot.logger.loggers.add(amBigFootLogger);
        // Reading the scope makes sure the session manager is initialized.
        kotlinx.coroutines.CoroutineScope scope = SessionManager.scope;
    }
}
