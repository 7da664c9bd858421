/*
 * Adapts a one-argument function to a LiveData Observer and forwards each onChanged value to it.
 */
package com.brivirel.scanner.preview

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(
    function: Function1<Any?, Unit>
) : Observer<Any?>, FunctionAdapter {

    val function: Function1<Any?, Unit>

    override fun onChanged(t: Any?) {
        function.invoke(t)
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    /**
     * Equality and hashCode both go through the wrapped function, so two adapters around one
     * function match. Any object that is not both an Observer and a FunctionAdapter compares
     * unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return function == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }

    init {
        this.function = function
    }
}
