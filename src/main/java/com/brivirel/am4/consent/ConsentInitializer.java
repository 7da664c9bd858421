/*
 * Single no-argument init hook for setting up a consent module.
 */
package com.brivirel.am4.consent;

public interface ConsentInitializer {

    void init();
}
