/*
 * Sends a "Cancel Subscription Survey Answered" event whose single "Reason" entry is the chosen
 * Reason's label.
 */
package com.brivirel.scanner.analytics.event;

import com.brivirel.ktandroid.CollectionsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CancelSubscriptionSurveyAnsweredEvent
extends BaseScannerEvent {
    public static final CancelSubscriptionSurveyAnsweredEventCompanion companion = new CancelSubscriptionSurveyAnsweredEventCompanion(null);

    public CancelSubscriptionSurveyAnsweredEvent(Reason reason) {
        // The label string, not the enum, is stored, so renaming a constant leaves the logged
        // value unchanged while editing a label changes it.
        super("Cancel Subscription Survey Answered", CollectionsKt.singletonMapOf("Reason", reason.getValue()));
    }

    public static final class CancelSubscriptionSurveyAnsweredEventCompanion {
        public CancelSubscriptionSurveyAnsweredEventCompanion() {
        }

        public CancelSubscriptionSurveyAnsweredEventCompanion(DefaultConstructorMarker defaultArgsMarker) {
            this();
        }
    }

    public static enum Reason {
        Expensive("Too Expensive"),
        BetterService("Found a Better Service"),
        NotNeed("Don\u2019t Need Premium"),
        Other("Other");

        private final String value;

        private Reason(String value) {
            this.value = value;
        }

        public final String getValue() {
            return this.value;
        }
    }
}
