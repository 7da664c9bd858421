/*
 * Open Scan event built on BrivirelEvent, so its AppEvent form is the inherited
 * ConfigurationEvent. From stores the screen object itself, not a string.
 */
package com.brivirel.scanner.analytics.event;

import com.brivirel.ktandroid.MapUtilsKt;

import java.util.Map;

public final class OpenScanScreenEvent extends BrivirelEvent
{
    public OpenScanScreenEvent( OpenScanEvent.Screen screen ) 

    {
        super( "Open Scan", MapUtilsKt.singletonMap( "From" , screen ) );
         
    }
    
    public OpenScanScreenEvent( String name , Map data ) 

    {
        super( name , data ); 

         
    }
}
