/*
 * Declares an abstract class that adds no members to the class it extends.
 */
package com.brivirel.scanner.getpremium.configuration;

public abstract class BaseGlidePremiumConfigurator extends com.bumptech.glide.d {
}
