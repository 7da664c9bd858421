/*
 * Interface whose single member is the int constant DEFAULT_INT, equal to zero.
 */
package com.dormevan.legal;

public interface Legal {

  public static final int DEFAULT_INT = 0;
}
