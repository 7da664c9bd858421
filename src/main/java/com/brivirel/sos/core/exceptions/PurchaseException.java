package com.brivirel.sos.core.exceptions;

/**
 * Base class for purchase related exceptions
 */
public class PurchaseException extends SosException {
    /**
     * Carries only a message; no cause or error code is kept with it.
     */
    public PurchaseException(String detailMessage) {
        super(detailMessage);
    }
}
