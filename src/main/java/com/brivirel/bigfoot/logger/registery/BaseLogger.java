/*
 * Abstract EventLogger that also requires each subclass to supply a tag string.
 */
package com.brivirel.bigfoot.logger.registery;

import com.brivirel.bigfoot.logger.EventLogger;

public abstract class BaseLogger implements EventLogger {
    public abstract String getTag();
}
