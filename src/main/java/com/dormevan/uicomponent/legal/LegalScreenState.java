/*
 * Base type for legal screen states; LoadingState is one subclass.
 */
package com.dormevan.uicomponent.legal;

public abstract class LegalScreenState {}
