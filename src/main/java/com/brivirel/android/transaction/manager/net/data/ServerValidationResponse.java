/*
 * Declares an empty final class with no fields or methods of its own.
 */
package com.brivirel.android.transaction.manager.net.data;

public final class ServerValidationResponse {}
