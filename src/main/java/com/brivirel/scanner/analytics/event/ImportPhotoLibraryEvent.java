/*
 * Builds the Import Photo Tapped and Library Opened analytics events on BaseScannerEvent. Library
 * Opened data comes from a static helper, so the optional library view can shape the map before
 * the super call.
 */
package com.brivirel.scanner.analytics.event;

import com.brivirel.ktandroid.MapUtilsKt;
import com.brivirel.scanner.analytics.event.enum_.LibraryViewItem;

import java.util.Map;

import kotlin.Pair;

public final class ImportPhotoLibraryEvent extends BaseScannerEvent
{
    public ImportPhotoLibraryEvent( ImportPhotoTappedEvent.From from ) 

    {
        super( "Import Photo Tapped", MapUtilsKt.singletonMap( "From" , from.getValue() ) );
         
    }
    
    public ImportPhotoLibraryEvent( LibraryOpenedEvent.Screen screen , LibraryViewItem libraryView ) 
    {
        super( "Library Opened", libraryOpenedData( screen, libraryView ) );
    }

    private static Map libraryOpenedData( LibraryOpenedEvent.Screen screen , LibraryViewItem libraryView )

    {
        Map data;
        // A null libraryView records only From. Otherwise Library View is the enum's name(), while
        // From keeps the screen object itself.
        if ( libraryView != null )
        {

        Pair[] pairs  ; 
        pairs = new Pair [  2 ]  ; 
        pairs [ 0 ] = new Pair ( "From" , screen ) ; 
        pairs [ 1 ] = new Pair ( "Library View" , libraryView.name (  )  )  ; 
        data = kotlin.collections.MapsKt.mapOf(pairs ) ;     
        }
        else
        {
        data = MapUtilsKt.singletonMap( "From" , screen );
            }
        return data;
         
    }
}
