/*
 * Builds the More Options and Page Deleted analytics events on BaseScannerEvent.
 */
package com.brivirel.scanner.analytics.event;

import com.brivirel.ktandroid.MapUtilsKt;

import kotlin.Pair;

public final class MoreOptionsPageDeletedEvent extends BaseScannerEvent
{
    public MoreOptionsPageDeletedEvent( MoreOptionsEvent.Source source ) 

    {
        super( "More Options", MapUtilsKt.singletonMap( "Source" , source.getValue() ) );
         
    }
    
    public MoreOptionsPageDeletedEvent( PageDeletedEvent.Source source , Boolean documentProtected ) 

    {
        // Source is stored as the object. String.valueOf turns documentProtected into "true",
        // "false" or, for a null Boolean, the text "null".
        super( "Page Deleted", kotlin.collections.MapsKt.mapOf( new Pair[]{ new Pair( "Source", source ), new Pair( "Document Protected", String.valueOf( documentProtected ) ) } ) ); 

         
    }
}
