/*
 * Declares a final class with no declared fields or methods.
 */
package com.brivirel.bigfoot.local.db.session;

public final class SessionEmptyStub {}
