/*
 * Empty interface that declares no methods, so implementing it adds no obligations.
 */
package com.dormevan.concierge.domain.managers;

public interface ExternalIdManager {
}
