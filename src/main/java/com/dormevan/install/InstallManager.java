/*
 * Interface declaring a single int constant, DEFAULT, equal to zero.
 */
package com.dormevan.install;

public interface InstallManager {
    
    public static final int DEFAULT=0;
    
}
