/*
 * Holds one shared float constant, a default height of 150; no unit is given.
 */
package com.brivirel.scanner.legal;

public abstract class LegalDimens {

    public static final float defaultHeight = 150;
}
