/*
 * Builds the Open URL Button Clicked and Reset Additional Settings Button Pressed events, each
 * with a map of two getValue() strings.
 */
package com.brivirel.scanner.analytics.event;

import com.brivirel.scanner.analytics.event.enum_.DocumentFilter;

import kotlin.Pair;

public final class OpenUrlResetSettingsEvent extends BaseScannerEvent
{
    public OpenUrlResetSettingsEvent( OpenURLButtonClickedEvent.Content content ) 

    {
        // Source is not a parameter: it is always ScannedQRCode, so only QR Content varies between
        // these events.
        super( "Open URL Button Clicked", kotlin.collections.MapsKt.mapOf( new Pair[]{ new Pair( "QR Content", content.getValue() ), new Pair( "Source", OpenURLButtonClickedEvent.Source.ScannedQRCode.getValue() ) } ) ); 

         
    }
    
    public OpenUrlResetSettingsEvent( ResetAdditionalSettingsButtonPressedEvent.Source source , DocumentFilter currentFilter ) 

    {
        // currentFilter must be non-null, because its getValue() is called.
        super( "Reset Additional Settings Button Pressed", kotlin.collections.MapsKt.mapOf( new Pair[]{ new Pair( "Source", source.getValue() ), new Pair( "Current Filter", currentFilter.getValue() ) } ) ); 

         
    }
}
