/*
 * Declares no members, so implementing it adds no behaviour or obligations.
 */
package com.dormevan.oracle.impl;

public interface OracleMarker {
}
