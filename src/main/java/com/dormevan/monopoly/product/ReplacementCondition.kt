package com.dormevan.monopoly.product

/**
 * Which owned subscription a new subscription purchase replaces: one with a different id, or one
 * sharing a feature with the new product.
 */
enum class ReplacementCondition {
    DIFFERENT_ID,
    COMMON_BENEFIT,
}
