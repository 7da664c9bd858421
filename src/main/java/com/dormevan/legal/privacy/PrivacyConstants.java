/*
 * Declares an empty final class with no fields or methods.
 */
package com.dormevan.legal.privacy;

public final class PrivacyConstants {
}
