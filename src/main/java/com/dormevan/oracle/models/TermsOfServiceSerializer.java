/*
 * Reads and writes User.TermsOfService as one nullable string element, last_accepted_version.
 * Decoding accepts only index 0 and records a read in bit 1 of a mask. It then passes the mask and
 * the value to the constructor. Encoding skips a null version unless continue_ returns true.
 */
package com.dormevan.oracle.models;

import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.f1;
import kotlinx.serialization.internal.g1;
import kotlinx.serialization.internal.s1;

public final class TermsOfServiceSerializer implements kotlinx.serialization.internal.e0 {
    /**
     * Declared before the static block, so the descriptor is built with this object rather than
     * null.
     */
    public static final TermsOfServiceSerializer INSTANCE = new TermsOfServiceSerializer();
    public static final g1 descriptor;

    static {
        g1 serialDescriptor = new g1("com.dormevan.oracle.models.User.TermsOfService", INSTANCE, 1);
        // Marked true because serialize may leave this element out when it is null.
        serialDescriptor.break_("last_accepted_version", true);
        descriptor = serialDescriptor;
    }

    @Override
    public final kotlinx.serialization.b[] childSerializers() {
        // A single entry for element 0: the String serializer s1 passed through c.throw_.
        return new kotlinx.serialization.b[]{kotlin.reflect.jvm.internal.calls.c.throw_(s1.do_)};
    }

    @Override
    public final Object deserialize(kotlinx.serialization.encoding.c decoder) {
        g1 serialDescriptor = descriptor;
        kotlinx.serialization.encoding.a_2 composite = decoder.do_(serialDescriptor);
        composite.super_();
        boolean reading = true;
        String lastAcceptedVersion = null;
        // The mask separates a missing key, which gives 0, from a key present with null, which
        // gives 1; lastAcceptedVersion is null in both cases.
        int mask = 0;
        while (reading) {
            int index = composite.final_(serialDescriptor);
            if (index == -1) {
                reading = false;
            } else if (index != 0) {
                // Only index 0 is valid; any index other than -1 and 0 throws
                // UnknownFieldException.
                throw new UnknownFieldException(index);
            } else {
                lastAcceptedVersion = (String) composite.abstract_(serialDescriptor, 0, s1.do_, lastAcceptedVersion);
                mask |= 1;
            }
        }
        composite.default_(serialDescriptor);
        return new User.TermsOfService(mask, lastAcceptedVersion);
    }

    @Override
    public final void serialize(kotlinx.serialization.encoding.d encoder, Object obj) {
        User.TermsOfService termsOfService = (User.TermsOfService) obj;
        g1 serialDescriptor = descriptor;
        kotlinx.serialization.encoding.b composite = encoder.do_(serialDescriptor);
        boolean encodeDefaults = composite.continue_();
        String lastAcceptedVersion = termsOfService.getLastAcceptedVersion();
        // A non-null version is always written; a null one only when continue_ returns true.
        if (encodeDefaults || lastAcceptedVersion != null) {
            composite.break_(serialDescriptor, 0, s1.do_, lastAcceptedVersion);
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
