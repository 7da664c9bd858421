/*
 * Empty marker interface; it declares no methods, so it only tags the types that implement it.
 */
package com.brivirel.am4.action.display;

public interface ActionMarker {}
