/*
 * Interface declaring a single int constant, NONE, with the value 0.
 */
package com.dormevan.forceupdater;

public interface ForceUpdater {

    public static final int NONE = 0;

}
