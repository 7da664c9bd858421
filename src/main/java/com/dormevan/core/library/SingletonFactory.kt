package com.dormevan.core.library

/**
 * Builds each instance once, from the first creator of its kind handed in, and returns that same
 * instance on every later call with a creator of that kind.
 */
open class SingletonFactory {
    private val instances = HashMap<Class<*>, Any>()

    @Synchronized
    fun getOrCreate(creator: () -> Any): Any = instances.getOrPut(creator.javaClass) { creator() }
}
