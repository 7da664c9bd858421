package com.brivirel.sos.core.exceptions;

/**
 * Base class of all exceptions in Sos module
 */
public abstract class SosException extends Exception {
    /**
     * Abstract, so every instance comes from a subclass such as PurchaseException.
     */
    public SosException(String detailMessage) {
        super(detailMessage);
    }
}
