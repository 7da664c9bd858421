package com.brivirel.device.info

import android.app.Application
import com.brivirel.android.AppContext
import java.lang.reflect.Field

internal object ReflectionUtils {

    private val application: Application = AppContext.app

    /**
     * Finds the field with the specified name in the specified class or its super classes.
     *
     * @param clazz class for finding field
     * @param name  name to find field
     * @return a field with specified name
     * @exception NoSuchFieldException    if the field with the specified name cannot be found
     */
    fun findField(clazz: Class<*>, name: String): Field {
        return try {
            // getDeclaredField finds private fields but not inherited ones, hence the superclass
            // walk.
            clazz.getDeclaredField(name)
        } catch (e: NoSuchFieldException) {
            // Past the top of the hierarchy superclass is null, so the lookup failure propagates
            // to the caller.
            val superClass = clazz.superclass ?: throw e
            findField(superClass, name)
        }
    }

}
