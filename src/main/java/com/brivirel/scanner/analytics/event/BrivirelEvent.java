/*
 * Base for analytics events that can also produce an AppEvent. By default toBigfootEvent wraps the
 * event's own name and data in a ConfigurationEvent, and subclasses such as KpiTrackerEvent
 * override it to send something else.
 */
package com.brivirel.scanner.analytics.event;

import com.brivirel.android.event.configuration.ConfigurationEvent;
import com.brivirel.bigfoot.model.events.AppEvent;
import com.brivirel.ktandroid.analytics.AnalyticsEvent;
import com.brivirel.scanner.analytics.event.platforms.BigfootEventProvider;

import java.util.Collections;
import java.util.Map;

public abstract class BrivirelEvent extends AnalyticsEvent implements BigfootEventProvider
{
    public BrivirelEvent( String name , Map data ) 

    {
        // Every subclass targets only the "brivirelPlatform" destination.
        super( name ,  
                       Collections.singletonList( "brivirelPlatform" ) ,  data ) ; 
         
    }
    
    @Override
    public AppEvent toBigfootEvent(  ) 

    {
        return new ConfigurationEvent( this.name, this.getData());

         
    }
}
