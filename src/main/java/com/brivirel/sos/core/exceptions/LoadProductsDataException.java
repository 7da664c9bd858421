/*
 * SosException subtype built from a message alone, with no cause.
 */
package com.brivirel.sos.core.exceptions;

public class LoadProductsDataException extends SosException {

    public LoadProductsDataException(String message) {
        super(message);
    }

}
