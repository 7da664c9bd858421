/*
 * Empty interface for secret menu features that declares no methods.
 */
package com.dormevan.secretmenu.domain;

public interface SecretMenuFeature {
}
