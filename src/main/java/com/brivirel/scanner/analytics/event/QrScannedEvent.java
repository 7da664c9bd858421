/*
 * QR Scanned analytics event with one QR Content entry, the content's getValue() string, so
 * content must be non-null.
 */
package com.brivirel.scanner.analytics.event;

import com.brivirel.ktandroid.MapUtilsKt;

public final class QrScannedEvent extends BaseScannerEvent
{
    public QrScannedEvent( QRScannedEvent.Content content ) 

    {
        super( "QR Scanned", MapUtilsKt.singletonMap( "QR Content" , content.getValue() ) )   ;
    }
    

}
