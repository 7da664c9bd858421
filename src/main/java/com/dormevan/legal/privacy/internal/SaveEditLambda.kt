/*
 * Writes one key-value pair into a MutablePreferences as a suspending block that takes two
 * arguments. invoke makes a new copy bound to the same key and value and puts the preferences
 * argument into result. It then runs invokeSuspend, which sets the key and returns Unit without
 * suspending.
 */
package com.dormevan.legal.privacy.internal

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

internal class SaveEditLambda(
    private val key: Preferences.Key<Any>,
    private val value: Any,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<MutablePreferences, Continuation<Any?>, Any?> {

    var result: Any? = null

    override fun invokeSuspend(result: Any?): Any? {
        (this.result as MutablePreferences).set(key, value)
        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(result: Any?, completion: Continuation<*>): Continuation<Unit> {
        val lambda = SaveEditLambda(key, value, completion as Continuation<Any?>)
        lambda.result = result
        return lambda
    }

    /**
     * Each call works on its own copy, so the instance that receives invoke is never changed and
     * can be reused.
     */
    override fun invoke(p1: MutablePreferences, p2: Continuation<Any?>): Any? =
        (create(p1, p2) as SaveEditLambda).invokeSuspend(Unit)
}
