/*
 * Four shared LegalStatus instances; since equals comes from Object, two statuses match only when
 * they are the same instance.
 */
package com.dormevan.legal.model;

public final class LegalStatus extends LegalState {

  public static final LegalStatus ACCEPTED = new com.dormevan.legal.model.LegalStatus();

  public static final LegalStatus PENDING = new com.dormevan.legal.model.LegalStatus();

  public static final LegalStatus DENIED = new com.dormevan.legal.model.LegalStatus();

  public static final LegalStatus UNKNOWN = new com.dormevan.legal.model.LegalStatus();
}
