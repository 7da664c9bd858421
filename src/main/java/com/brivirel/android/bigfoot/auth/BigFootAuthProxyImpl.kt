/*
 * Reports log-in, log-out and registration to BigFoot, each as its own event tagged with the
 * caller's source. The two private mappers convert the SDK's auth system and auth type into
 * BigFoot's equivalents before each event is built.
 */
package com.brivirel.android.bigfoot.auth

import androidx.annotation.Keep

import com.brivirel.bigfoot.BigFoot
import com.brivirel.bigfoot.model.events.withSource
import com.brivirel.bigfoot.model.events.auth.AuthSystem
import com.brivirel.bigfoot.model.events.auth.AuthType
import com.brivirel.bigfoot.model.events.auth.LogInAuthEvent
import com.brivirel.bigfoot.model.events.auth.LogoutAuthEvent
import com.brivirel.bigfoot.model.events.auth.RegisterAuthEvent

@Keep
internal class BigFootAuthProxyImpl : BigFootAuthProxy {

    /**
     * The when has no else branch, so it must cover every subtype of SdkAuthSystem, and adding a
     * subtype will not compile until a case is added here. A custom system keeps its name.
     */
    private fun SdkAuthSystem.bigFootSystem(): AuthSystem = when (this) {
        is SdkAuthSystem.MosaicSystem -> AuthSystem.MosaicAuth
        is SdkAuthSystem.CustomSystem -> AuthSystem.Custom(name)
    }

    /**
     * Each known type maps one to one, and a custom type keeps its name in AuthType.Custom. As
     * with the system mapper, a new SdkAuthType subtype needs its own case here.
     */
    private fun SdkAuthType.bigFootType(): AuthType = when (this) {
        is SdkAuthType.GoogleType -> AuthType.Google
        is SdkAuthType.FacebookType -> AuthType.Facebook
        is SdkAuthType.EmailType -> AuthType.Email
        is SdkAuthType.CustomType -> AuthType.Custom(name)
    }

    override fun logIn(
        system: SdkAuthSystem,
        type: SdkAuthType,
        authId: String,
        source: String
    ) {
        LogInAuthEvent(
            authType = type.bigFootType(),
            authId = authId,
            authSystem = system.bigFootSystem()
        ).also { BigFoot.event(it.withSource(source)) }
    }

    /**
     * Unlike logIn and register, this takes no auth type, so the event identifies the user only by
     * authId and system.
     */
    override fun logOut(system: SdkAuthSystem, authId: String, source: String) {
        LogoutAuthEvent(
            authId = authId,
            authSystem = system.bigFootSystem()
        ).also { BigFoot.event(it.withSource(source)) }
    }

    override fun register(
        system: SdkAuthSystem,
        type: SdkAuthType,
        authId: String,
        source: String
    ) {
        RegisterAuthEvent(
            authType = type.bigFootType(),
            authId = authId,
            authSystem = system.bigFootSystem()
        ).also { BigFoot.event(it.withSource(source)) }
    }
}
