/*
 * Lazily creates one shared registry that acts as both ServiceLocator and ServiceProvider, so both
 * static getters return the same object. That object hands out a single PreferenceCenterFragment
 * as either a BannerFragment or a BannerFragment.Provider.
 */
package com.ironsource.services

class ServiceRegistry private constructor() : ServiceLocator, ServiceProvider {

    companion object Companion {
        /**
         * Kotlin's lazy is synchronized by default, so concurrent first calls still create only
         * one registry.
         */
        private val lazyInstance = lazy { ServiceRegistry() }

        private val instance: ServiceRegistry
            get() = lazyInstance.value

        @JvmStatic
        fun getServiceProvider(): ServiceProvider {
            return Companion.instance
        }

        @JvmStatic
        fun getServiceLocator(): ServiceLocator {
            return Companion.instance
        }
    }

    override fun getProvider(): BannerFragment = impl

    override fun getImpl(): BannerFragment.Provider = impl

    /**
     * Created once with the registry, so getProvider and getImpl share this one fragment instance.
     */
    private val impl: PreferenceCenterFragment = PreferenceCenterFragment()
}
