/*
 * Reads and writes LegalNotifications as two booleans: to_notify_privacy_policy at index 0 and
 * to_notify_terms_of_service at index 1. Decoding reads indexes until -1 and marks each field read
 * in a mask; a field not read becomes false. Encoding leaves out a false value unless continue_
 * returns true for that field.
 */
package com.dormevan.oracle.models;

import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.f1;
import kotlinx.serialization.internal.g1;

public final class LegalNotificationsSerializer implements kotlinx.serialization.internal.e0 {
    /**
     * Declared before the static block so the descriptor receives this object and not null.
     */
    public static final LegalNotificationsSerializer INSTANCE = new LegalNotificationsSerializer();
    public static final g1 descriptor;

    static {
        g1 serialDescriptor = new g1("com.dormevan.oracle.models.LegalNotifications", INSTANCE, 2);
        // Both elements get true, matching the two fields serialize may skip when false.
        serialDescriptor.break_("to_notify_privacy_policy", true);
        serialDescriptor.break_("to_notify_terms_of_service", true);
        descriptor = serialDescriptor;
    }

    @Override
    public final kotlinx.serialization.b[] childSerializers() {
        // One boolean serializer per element, in index order 0 then 1.
        return new kotlinx.serialization.b[]{kotlinx.serialization.internal.g_2.do_, kotlinx.serialization.internal.g_2.do_};
    }

    @Override
    public final Object deserialize(kotlinx.serialization.encoding.c decoder) {
        g1 serialDescriptor = descriptor;
        kotlinx.serialization.encoding.a_2 composite = decoder.do_(serialDescriptor);
        composite.super_();
        boolean reading = true;
        // Bit 1 marks the privacy policy field and bit 2 the terms of service field.
        int mask = 0;
        boolean toNotifyPrivacyPolicy = false;
        boolean toNotifyTermsOfService = false;
        while (reading) {
            int index = composite.final_(serialDescriptor);
            if (index == -1) {
                reading = false;
            } else if (index != 0) {
                if (index != 1) {
                    throw new UnknownFieldException(index);
                }
                toNotifyTermsOfService = composite.package__2(serialDescriptor, 1);
                mask |= 2;
            } else {
                toNotifyPrivacyPolicy = composite.package__2(serialDescriptor, 0);
                mask |= 1;
            }
        }
        composite.default_(serialDescriptor);
        // A field not read falls back to false: input with only to_notify_terms_of_service set to
        // true gives mask 2, so the result holds false and true.
        LegalNotifications legalNotifications = new LegalNotifications(
                (mask & 1) == 0 ? false : toNotifyPrivacyPolicy,
                (mask & 2) == 0 ? false : toNotifyTermsOfService);
        return legalNotifications;
    }

    @Override
    public final void serialize(kotlinx.serialization.encoding.d encoder, Object obj) {
        LegalNotifications legalNotifications = (LegalNotifications) obj;
        g1 serialDescriptor = descriptor;
        kotlinx.serialization.encoding.b composite = encoder.do_(serialDescriptor);
        boolean encodeDefaults = composite.continue_();
        boolean toNotifyPrivacyPolicy = legalNotifications.getToNotifyPrivacyPolicy();
        // A true value is always written; a false one only when continue_ returned true.
        if (encodeDefaults || toNotifyPrivacyPolicy) {
            composite.extends_(serialDescriptor, 0, toNotifyPrivacyPolicy);
        }
        // continue_ is asked again for the second field, so each false value is written or skipped
        // on its own check.
        boolean encodeDefaults2 = composite.continue_();
        boolean toNotifyTermsOfService = legalNotifications.getToNotifyTermsOfService();
        if (encodeDefaults2 || toNotifyTermsOfService) {
            composite.extends_(serialDescriptor, 1, toNotifyTermsOfService);
        }
        composite.new_();
    }

    @Override
    public final kotlinx.serialization.descriptors.g_2 getDescriptor() {
        return descriptor;
    }

    @Override
    public final kotlinx.serialization.b[] typeParametersSerializers() {
        return f1.if_;
    }
}
