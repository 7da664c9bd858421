/*
 * Abstract base class with no members, extended by LegalStatus.
 */
package com.dormevan.legal.model;

public abstract class LegalState {}
