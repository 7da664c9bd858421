package com.brivirel.scanner.analytics.event.password;

import static com.brivirel.ktandroid.MapUtils.singletonMap;

import com.brivirel.scanner.analytics.event.BaseScannerEvent;

public final class WrongPasswordProvidedEvent extends BaseScannerEvent {

    public WrongPasswordProvidedEvent(WrongPasswordProvidedEvent$State state) {
        // The state is the only parameter; a null state throws here.
        super("Wrong Password Provided", singletonMap("State", state.getValue()));
    }
}
