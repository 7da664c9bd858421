/*
 * A checked exception that carries a public, mutable int count and defines only the default
 * constructor.
 */
package com.brivirel.sos.core.exceptions;

public class LoadSkuDetailsException extends Exception {
    public int importCount;
}
