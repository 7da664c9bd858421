/*
 * Event whose AppEvent form is always a StartFromDeeplinkEvent with the fixed value "Local", so
 * the name and data passed in never reach that form.
 */
package com.brivirel.scanner.analytics.event;

import com.brivirel.android.event.manual.StartFromDeeplinkEvent;
import com.brivirel.bigfoot.model.events.AppEvent;

import java.util.Map;

public final class DeeplinkStartEvent extends BrivirelEvent
{
public DeeplinkStartEvent ( String name,Map data){

        super ( name , data  ) ;
        }
    @Override
    public final AppEvent toBigfootEvent() {
        return new StartFromDeeplinkEvent ( "Local") ;
        }

}
