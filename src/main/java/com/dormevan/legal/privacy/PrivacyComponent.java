/*
 * Interface that declares no methods, constants or supertypes of its own.
 */
package com.dormevan.legal.privacy;

public interface PrivacyComponent {}
