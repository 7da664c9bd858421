package com.dormevan.oracle

/**
 * Environment of the [OracleService].
 */
enum class Environment {
    /**
     * Declaration order fixes ordinals: DEVELOPMENT is 0, PRODUCTION is 1.
     */
    DEVELOPMENT,

    PRODUCTION
}
