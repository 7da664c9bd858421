/*
 * Shares one static triggers list and one coroutine context across all subclasses; the context
 * runs on Dispatchers.IO, and its SupervisorJob keeps a failing child coroutine from cancelling
 * its siblings.
 */
package com.brivirel.android.trigger;

import java.util.ArrayList;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

public abstract class AbstractTrigger implements CoroutineScope {
    public static final ArrayList triggers = new ArrayList();
    public static final CoroutineContext context = Dispatchers.getIO().plus(SupervisorKt.SupervisorJob(null));
}
