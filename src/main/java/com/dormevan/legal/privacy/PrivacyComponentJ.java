/*
 * Empty final class with no fields, methods or declared constructor.
 */
package com.dormevan.legal.privacy;

public final class PrivacyComponentJ {}
