/*
 * Declares the contract for obtaining a BannerFragment.Provider implementation.
 */
package com.ironsource.services

interface ServiceProvider {
    fun getImpl(): BannerFragment.Provider
}
