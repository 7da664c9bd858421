/*
 * SosException subtype built from a message alone, with no cause.
 */
package com.brivirel.sos.core.exceptions;

public class SubscriptionsNotSupportedException extends SosException {

    public SubscriptionsNotSupportedException(String message) {
        super(message);
    }

}
