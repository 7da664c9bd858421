/*
 * Holds a JSON value and a LoggerExtensions built from the given logger and the strings oracle and
 * service. It declares no methods.
 */
package com.dormevan.oracle.impl;

import com.dormevan.spidersense.Logger2;
import com.dormevan.spidersense.logger.extensions.LoggerExtensions;

import java.util.List;

public final class OracleServiceLogger {
    public final kotlinx.serialization.json.b json;
    public final LoggerExtensions logger;

    public OracleServiceLogger(Logger2 spiderSense, kotlinx.serialization.json.q_2 json) {
        this.json = json;
        // The two strings go to LoggerExtensions in this order, oracle first and then service.
        List list = kotlin.collections.s.a0(new String[]{"oracle", "service"});

        this.logger = new LoggerExtensions(spiderSense, list);
    }
}
