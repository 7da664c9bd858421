/*
 * Records the current grant state of each tracked permission that is not special, on an IO thread.
 * It saves only the states that changed or were never saved, as one boolean per permission name in
 * the default shared preferences. init starts the work, and initCurrentState computes the changed
 * pairs and hands them to the writing callback.
 */
package com.brivirel.bigfoot.permission

import android.Manifest
import android.app.Application
import android.preference.PreferenceManager
import android.util.SparseArray
import com.brivirel.android.AppContext
import com.brivirel.android.logger.LoggerContext
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.CopyOnWriteArrayList

object PermissionTracker {

    val application: Application = AppContext.app
    /**
     * A set, so two entries with the same class and name collapse into one through
     * Permission.equals.
     */
    private val trackedPermissions = mutableSetOf<Permission>(permissionOf("Notifications"), permissionOf("Location"))
    private val mSettings by lazy { PreferenceManager.getDefaultSharedPreferences(application) }

    private val sdkId = "com.brivirel.bigfoot:2.68.4"

    var pendingRequests: SparseArray<Any>? = null

    /** Contexts of the loggers that follow the permission states. */
    val listeners = CopyOnWriteArrayList<LoggerContext>()

    /** The permission that the key names: "Notifications" or "Location". */
    fun permissionOf(key: String): Permission = when (key) {
        "Notifications" -> NotificationPermission()
        else -> MultiPermission(key, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION), 0)
    }

    fun init() {
        // The callback runs on the IO thread because the chain sets no observing scheduler, and an
        // empty list applies an empty edit.
        initCurrentState { states ->
            val editor = mSettings.edit()
            states.forEach { (name, granted) -> editor.putBoolean(name, granted) }
            editor.apply()
        }
    }

    private fun initCurrentState(onStateReady: (List<Pair<String, Boolean>>) -> Unit) {
        // Errors anywhere in the chain are swallowed by the empty error handler, so nothing is
        // saved then. Example: if true was saved and the permission is now denied, the pair is
        // kept. If nothing was saved, the default !granted differs from granted, so that pair is
        // kept too.
        Observable.fromCallable { trackedPermissions.toList() }
            .subscribeOn(Schedulers.io())
            .flatMapIterable<Permission> { it }
            .filter { !it.isSpecial() }
            .map { it to it.isGranted(application) }
            .distinct()
            // Keeps permissions whose state differs from the saved one or was never saved
            .filter { (permission, granted) -> mSettings.getBoolean(permission.name, !granted) != granted }
            .map { (permission, granted) -> permission.name to granted }
            .toList()
            .subscribe({ onStateReady(it) }, { })
    }
}
