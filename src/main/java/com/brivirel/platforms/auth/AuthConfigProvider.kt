package com.brivirel.platforms.auth

/**
 * Holds the auth SDK's api key and server url once AuthModule has read them from the platforms config.
 */
class AuthConfigProvider {
    var config: AuthApiConfig? = null

    companion object {
        val instance = AuthConfigProvider()
    }
}
