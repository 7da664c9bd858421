package com.dormevan.monopoly

/**
 * What the catalogue knows of a product: the features it grants (consumables grant none).
 */
internal typealias ProductDetails = Set<String>
