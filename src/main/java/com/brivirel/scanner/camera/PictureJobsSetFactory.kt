/*
 * Builds a new thread-safe set of coroutine jobs on each call, backed by a concurrent hash map.
 */
package com.brivirel.scanner.camera

import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Job

object PictureJobsSetFactory : () -> MutableSet<Job> {
    override fun invoke() = Collections.newSetFromMap(ConcurrentHashMap<Job, Boolean>())
}
