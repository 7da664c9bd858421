/*
 * Builds, at class load, a table indexed by AndroidCamera.Flash ordinal: OFF maps to 1, ON maps to
 * 2, and any other constant stays 0.
 */
package com.brivirel.scanner.analytics.event;

import com.brivirel.scanner.camera.AndroidCamera;

public abstract class SwitchMapHolder
{
    public static final int[] $SwitchMap$com$brivirel$scanner$camera$AndroidCamera$Flash;

    static
    {
        int[] flashMap = new int[ AndroidCamera.Flash.values().length ];
        try
        {
            // Each store has its own try, so a NoSuchFieldError for one constant leaves only that
            // slot at 0.
            flashMap[ AndroidCamera.Flash.OFF.ordinal() ] = 1;
        }
        catch ( NoSuchFieldError e ) {}
        try
        {
            flashMap[ AndroidCamera.Flash.ON.ordinal() ] = 2;
        }
        catch ( NoSuchFieldError e ) {}
        $SwitchMap$com$brivirel$scanner$camera$AndroidCamera$Flash = flashMap;
    }

}
