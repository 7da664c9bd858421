/*
 * Reads and writes ErrorResponse as four elements in index order: error, message, error_code and
 * httpCode. Decoding loops over the element indexes until it gets -1. It keeps each value read and
 * sets one mask bit per field, then passes the mask and the values to the ErrorResponse
 * constructor. Encoding always writes message and error_code. It writes error and httpCode only
 * when continue_ returns true, or when their values differ from false and null.
 */
package com.dormevan.oracle.models;

import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.f1;
import kotlinx.serialization.internal.g1;
import kotlinx.serialization.internal.l0;
import kotlinx.serialization.internal.s1;

public final class ErrorResponseSerializer implements kotlinx.serialization.internal.e0 {
    /**
     * Declared before the static block, so it is already set when the descriptor is built with it;
     * placed after the block, the descriptor would receive null.
     */
    public static final ErrorResponseSerializer INSTANCE = new ErrorResponseSerializer();
    /**
     * Built once in the static block and returned by getDescriptor; every composite call in
     * deserialize and serialize passes this same object.
     */
    public static final g1 descriptor;

    static {
        g1 serialDescriptor = new g1("com.dormevan.oracle.models.ErrorResponse", INSTANCE, 4);
        // The flag is true for error and httpCode, the two fields serialize may leave out, and
        // false for message and error_code.
        serialDescriptor.break_("error", true);
        serialDescriptor.break_("message", false);
        serialDescriptor.break_("error_code", false);
        serialDescriptor.break_("httpCode", true);
        descriptor = serialDescriptor;
    }

    @Override
    public final kotlinx.serialization.b[] childSerializers() {
        // One entry per element in index order 0 to 3: the boolean serializer for error, then s1,
        // l0 and l0, each passed through c.throw_.
        return new kotlinx.serialization.b[]{kotlinx.serialization.internal.g_2.do_, kotlin.reflect.jvm.internal.calls.c.throw_(s1.do_), kotlin.reflect.jvm.internal.calls.c.throw_(l0.do_), kotlin.reflect.jvm.internal.calls.c.throw_(l0.do_)};
    }

    @Override
    public final Object deserialize(kotlinx.serialization.encoding.c decoder) {
        g1 serialDescriptor = descriptor;
        kotlinx.serialization.encoding.a_2 composite = decoder.do_(serialDescriptor);
        composite.super_();
        // Every field starts as null or false, so a field absent from the input keeps that value.
        String message = null;
        Integer errorCode = null;
        Integer httpCode = null;
        boolean error = false;
        boolean reading = true;
        // Bit 1 is error, 2 message, 4 error_code and 8 httpCode; input holding only message and
        // error_code ends with mask 2 plus 4, which is 6.
        int mask = 0;
        while (reading) {
            // Index -1 stops the loop, indexes 0 to 3 select a field, and any other number throws
            // UnknownFieldException.
            int index = composite.final_(serialDescriptor);
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        if (index != 2) {
                            if (index != 3) {
                                throw new UnknownFieldException(index);
                            }
                            // The current value of each nullable field is passed back in as the
                            // last argument, the same for every read.
                            httpCode = (Integer) composite.abstract_(serialDescriptor, 3, l0.do_, httpCode);
                            mask |= 8;
                        } else {
                            errorCode = (Integer) composite.abstract_(serialDescriptor, 2, l0.do_, errorCode);
                            mask |= 4;
                        }
                    } else {
                        message = (String) composite.abstract_(serialDescriptor, 1, s1.do_, message);
                        mask |= 2;
                    }
                } else {
                    error = composite.package__2(serialDescriptor, 0);
                    mask |= 1;
                }
            } else {
                reading = false;
            }
        }
        composite.default_(serialDescriptor);
        // The mask travels with the values, because a null or false value alone cannot show
        // whether it was read or never present.
        return new ErrorResponse(mask, error, message, errorCode, httpCode);
    }

    @Override
    public final void serialize(kotlinx.serialization.encoding.d encoder, Object obj) {
        ErrorResponse errorResponse = (ErrorResponse) obj;
        g1 serialDescriptor = descriptor;
        kotlinx.serialization.encoding.b composite = encoder.do_(serialDescriptor);
        // When continue_ returns true, error is written even if false; otherwise a false error is
        // left out of the output.
        boolean encodeDefaults = composite.continue_();
        boolean error = errorResponse.getError();
        if (encodeDefaults || error) {
            composite.extends_(serialDescriptor, 0, error);
        }
        // message and error_code are written every time, even when null, using the String and
        // Integer serializers.
        composite.break_(serialDescriptor, 1, s1.do_, errorResponse.getMessage());
        l0 elementSerializer = l0.do_;
        composite.break_(serialDescriptor, 2, elementSerializer, errorResponse.getErrorCode());
        // httpCode follows the same rule as error, with null as the value that gets skipped;
        // continue_ is called again here instead of reusing encodeDefaults.
        if (composite.continue_() || errorResponse.getHttpCode() != null) {
            composite.break_(serialDescriptor, 3, elementSerializer, errorResponse.getHttpCode());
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
