package com.brivirel.scanner.analytics.event.onboarding;

import static com.brivirel.ktandroid.MapUtils.singletonMap;

import com.brivirel.scanner.analytics.event.BaseScannerEvent;

public final class OnboardingIntroScreenClosedEvent extends BaseScannerEvent {

    public OnboardingIntroScreenClosedEvent(OnboardingIntroScreenClosedEvent$Method method) {
        // The method is reported through toString(), not a getValue() call as in the other events.
        super("Onboarding Intro Screen Closed", singletonMap("Method", method.toString()));
    }
}
