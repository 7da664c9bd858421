/*
 * Page Zoomed analytics event whose single data entry is the source's getValue() string.
 */
package com.brivirel.scanner.analytics.event;

import com.brivirel.ktandroid.MapUtilsKt;

public final class PageZoomEvent extends BaseScannerEvent
{
    public PageZoomEvent( PageZoomed.Source source ) 

    {
        super( "Page Zoomed", MapUtilsKt.singletonMap( "Source" , source.getValue() ) );
         
    }
}
