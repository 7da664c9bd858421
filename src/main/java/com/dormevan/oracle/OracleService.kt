package com.dormevan.oracle

public interface OracleService {

    /**
     * Only these two environments exist.
     */
    public enum class Environment { DEVELOPMENT, PRODUCTION }
}
