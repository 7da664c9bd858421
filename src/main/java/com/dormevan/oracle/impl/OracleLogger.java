/*
 * Wraps SpiderSense in an ExtrasLogger created with the tags oracle and service, built once per
 * OracleLogger and kept in a final field.
 */
package com.dormevan.oracle.impl;

import com.dormevan.spidersense.SpiderSense;
import com.dormevan.spidersense.logger.extensions.ExtrasLogger;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class OracleLogger {
    public final ExtrasLogger logger;

    public OracleLogger(SpiderSense spiderSense) {
        List<String> tags = CollectionsKt.listOf(new String[]{"oracle", "service"});
        ExtrasLogger extrasLogger = new ExtrasLogger(spiderSense, tags);
        this.logger = extrasLogger;
    }


}
