/*
 * Holds a text and a link; the only constructor leaves link null.
 */
package com.dormevan.legal.privacy;

public final class PrivacyPolicyEntry {

  public final String text;

  public final String link;

  public PrivacyPolicyEntry(String text) {
    this.text = text;
    this.link = null;
  }
}
