/*
 * Runs onMainProcessCreate only in the app's main process, so secondary processes skip it. It
 * first looks for the current pid under a process named exactly the package name. Failing that, it
 * still runs the hook when no listed process has that name, or when the process list is
 * unavailable.
 */
package com.brivirel.android

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Process

abstract class BaseApplication : Application() {

    final override fun onCreate() {
        super.onCreate()
        val mngr = getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        val taskList: List<ActivityManager.RunningAppProcessInfo>? = mngr?.runningAppProcesses
        if (taskList != null) {
            val myPid = Process.myPid()
            var res = false
            for (task in taskList) {
                if (task.pid == myPid && task.processName == applicationInfo.packageName) {
                    res = true
                    break
                }
            }
            if (res) {
                onMainProcessCreate()
                return
            }

            // Example: for pid 200 named "pkg:sync" while "pkg" is also listed, neither loop calls
            // the hook.
            var found = false
            for (task in taskList) {
                if (task.processName == applicationInfo.packageName) {
                    found = true
                    break
                }
            }

            if (!found) {
                onMainProcessCreate()
            }
        } else {
            onMainProcessCreate()
        }
    }

    /** Called from [onCreate] when the app runs in its main process. */
    abstract fun onMainProcessCreate()
}
