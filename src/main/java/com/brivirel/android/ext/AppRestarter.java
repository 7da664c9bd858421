/*
 * Contract for restarting the app from its Application.
 */
package com.brivirel.android.ext;

import android.app.Application;

import androidx.annotation.NonNull;

public interface AppRestarter {

    void restart(@NonNull Application application);
}
