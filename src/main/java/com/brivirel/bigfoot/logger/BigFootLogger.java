/*
 * Turns logging calls into events and hands them to BigFootSession.dispatch. logProperty wraps a
 * property name and value in a ChangePropertyEvent stamped with a fixed SDK identifier before
 * dispatch. logEvent dispatches the given event as is and leaves its sdkVersion untouched.
 */
package com.brivirel.bigfoot.logger;

import com.brivirel.bigfoot.model.events.BigFootEvent;
import com.brivirel.bigfoot.model.events.ChangePropertyEvent;
import com.brivirel.bigfoot.session.BigFootSession;

public final class BigFootLogger implements EventLogger {
    @Override // com.brivirel.bigfoot.logger.EventLogger
    public final void logProperty(String property, Object value) {
        ChangePropertyEvent changePropertyEvent = new ChangePropertyEvent(property, value);
        changePropertyEvent.sdkVersion = "com.brivirel.bigfoot:2.68.4";
        BigFootSession.dispatch(changePropertyEvent);
    }

    @Override // com.brivirel.bigfoot.logger.EventLogger
    public final void logEvent(BigFootEvent bigFootEvent) {
        BigFootSession.dispatch(bigFootEvent);
    }
}
