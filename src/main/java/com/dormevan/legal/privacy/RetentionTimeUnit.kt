package com.dormevan.legal.privacy

/**
 * Generic unit of time used to define retention durations.
 */
enum class RetentionTimeUnit {
    /**
     * Entries keep declaration order, so reordering changes their ordinal() values.
     */
    YEARS,
    UP_TO_MONTHS,
    UP_TO_YEARS,
    DEFINED_BY_THIRD_PARTY,
}
