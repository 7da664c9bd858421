package com.brivirel.bigfoot.logger;

import com.brivirel.bigfoot.model.events.BigFootEvent;
import com.brivirel.bigfoot.model.events.ChangePropertyEvent;
import com.brivirel.bigfoot.session.BigFootSession;

public final class BigFootLogger implements EventLogger {
    @Override // com.brivirel.bigfoot.logger.EventLogger
    public final void logProperty(String str, Object obj) {
        ChangePropertyEvent changePropertyEvent = new ChangePropertyEvent(str, obj);
        changePropertyEvent.sdkVersion = "com.brivirel.bigfoot:2.68.4";
        BigFootSession.dispatch(changePropertyEvent);
    }

    @Override // com.brivirel.bigfoot.logger.EventLogger
    public final void logEvent(BigFootEvent bigFootEvent) {
        BigFootSession.dispatch(bigFootEvent);
    }
}
