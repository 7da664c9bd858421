/*
 * Declares an empty final class with no members.
 */
package com.brivirel.android.web;

public final class WebUtils {
}
