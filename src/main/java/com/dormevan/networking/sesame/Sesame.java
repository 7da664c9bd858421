/*
 * Empty interface with no members; SesameImpl is the one implementation here.
 */
package com.dormevan.networking.sesame;

public interface Sesame {
}
