/*
 * Each call builds a new Job set backed by a ConcurrentHashMap, so separate threads can add and
 * remove jobs concurrently.
 */
package com.brivirel.scanner.preview

import kotlinx.coroutines.Job
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

internal object PictureJobsSetProvider : (() -> MutableSet<Job>) {
    override fun invoke(): MutableSet<Job> {
        return Collections.newSetFromMap(ConcurrentHashMap<Job, Boolean>())
    }
}
