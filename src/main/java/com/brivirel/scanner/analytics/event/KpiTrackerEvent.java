/*
 * Event whose AppEvent form ignores the name and data it was built with. toBigfootEvent always
 * returns a ConfigurationEvent named "KPI Tracker" whose data field gets Type set to "Scan".
 */
package com.brivirel.scanner.analytics.event;

import com.brivirel.bigfoot.model.events.AppEvent;
import com.brivirel.android.event.configuration.ConfigurationEvent;

import java.util.Map;

public final class KpiTrackerEvent extends BrivirelEvent
{
    public KpiTrackerEvent( String name , Map data ) 

    {
        super( name , data ); 

         
    }
    
    @Override
    public final AppEvent toBigfootEvent(  ) 

    {
        AppEvent event  ; 
        event = new ConfigurationEvent ( "KPI Tracker" )  ; 
        event . data . putString ( "Type" , "Scan" )  ; 
        return event ; 
         
    }
}
