/*
 * Lazily fetches the system connectivity service through the app context, typed as a nullable
 * ConnectivityManager.
 */
package com.brivirel.bigfoot.internet

import android.content.Context
import android.net.ConnectivityManager
import com.brivirel.android.AppContext

private val connectivityManager by lazy {
    AppContext.app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
}
