/*
 * Declares an interface with no members; implementers must provide nothing.
 */
package com.dormevan.pico.domain.sessionManager;

public interface SessionManager2 {

}
