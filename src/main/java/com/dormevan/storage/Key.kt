package com.dormevan.storage

/**
 * The key used to store and read data
 *
 * @property name The name of the key
 */
data class Key(val name: String)
