/*
 * Builds many analytics events on BaseScannerEvent, from Tutorial Shown to Scan Save, and each
 * constructor fixes the event name and a data map. Events with optional parts get their maps from
 * static helpers that run before the super call. Two constructors take an int defaultsMask and
 * forward to the full constructors after replacing masked arguments with null or a default.
 * Entries mix getValue() strings, raw objects and name() strings, so the same kind of value can
 * appear in different forms across events.
 */
package com.brivirel.scanner.analytics.event;

import com.brivirel.ktandroid.MapUtilsKt;
import com.brivirel.scanner.analytics.event.enum_.DocumentFilter;
import com.brivirel.scanner.analytics.event.enum_.DocumentFlashLightMode;
import com.brivirel.scanner.analytics.event.enum_.LibraryViewItem;
import com.brivirel.scanner.analytics.event.enum_.ScanMode;
import com.brivirel.scanner.analytics.event.ocr.OCRSource;
import com.brivirel.scanner.export.singleFile.pageNumbering.placement.view.NumberParams;

import java.util.Map;

import kotlin.Pair;

public final class TutorialScanSettingsEvent extends BaseScannerEvent
{
    public TutorialScanSettingsEvent() 
    {
        super( "Tutorial Shown" )  ; 
      
    }


    public TutorialScanSettingsEvent( ScanModeChangedEvent.Source source , ScanModeChangedEvent.Mode mode )
    {
        super( "Scan Mode Changed", scanModeData( source, mode ) );
    }

    private static Map scanModeData( ScanModeChangedEvent.Source source , ScanModeChangedEvent.Mode mode )
    {
        Map data  ; 
        // Mode is always recorded. The map is mutable so Source can be added when a source is
        // given; a null source leaves it out.
        data = kotlin.collections.MapsKt.mutableMapOf( new Pair[]{ new Pair( "Mode", mode.getValue() ) } ) ;
        if ( source != null )
            data.put( "Source", source.getValue() );

        return data;

    }

    // Bits of defaultsMask mark arguments that fall back to their defaults
    public TutorialScanSettingsEvent( ShareDocumentEvent.Source from , ShareDocumentEvent.Receiver service , int selectedCount , int pagesCount , Boolean documentProtected , long fileSize , ShareDocumentEvent.Method method , LibraryViewItem libraryView , int defaultsMask )
    {
        // Bit 0x10 drops documentProtected and bit 0x100 drops libraryView, and other bits have no
        // effect. pageNumberPlacement is always null here, so every Page Number entry becomes
        // "Absent". For example, mask 0x110 records Document Protected as "null" and no Library
        // View.
        this( from, service, selectedCount, pagesCount, ( defaultsMask & 0x10 ) != 0 ? null : documentProtected, fileSize, method, null, ( defaultsMask & 0x100 ) != 0 ? null : libraryView );

    }

    // Bits of defaultsMask mark arguments that fall back to their defaults
    public TutorialScanSettingsEvent( SettingUsedEvent.Item item , SettingUsedEvent.State state , SettingUsedEvent.Source source , int defaultsMask )
    {
        // Bit 2 replaces state with null, bit 4 replaces source with Source.Settings, and scanMode
        // is always null. With mask 6, settingsData gets a null state and records only Item, so
        // the substituted Settings source never appears.
        this( item, ( defaultsMask & 2 ) != 0 ? null : state, ( defaultsMask & 4 ) != 0 ? SettingUsedEvent.Source.Settings : source, null );
    }


    public TutorialScanSettingsEvent( UndoRedoUsedEvent.Source source ) 
    {
        // Source is stored as the object itself, not a getValue() string.
        super( "UndoRedo Used", MapUtilsKt.singletonMap( "Source" , source ) );
         
    }
    
    public TutorialScanSettingsEvent( int pagesCount , OCRSource source ) 

    {
        super( "OCR Interrupted", kotlin.collections.MapsKt.mapOf( new Pair[]{ new Pair( "Pages", pagesCount ), new Pair( "Source", source.getValue() ) } ) ); 

         
    }

    public TutorialScanSettingsEvent( SettingUsedEvent.Item item , SettingUsedEvent.State state , SettingUsedEvent.Source source , ScanMode scanMode ) 
    {
        super( "Settings Usage" , settingsData( item, state, source, scanMode ) );
    }

    private static Map settingsData( SettingUsedEvent.Item item , SettingUsedEvent.State state , SettingUsedEvent.Source source , ScanMode scanMode )
    {
        Map data  ; 
        data =kotlin.collections.MapsKt.mutableMapOf( new Pair[]{ new Pair( "Item", item.getValue() ) } )  ; 
        // Type and Source are added together and only when state is non-null, so source must be
        // non-null whenever state is, or getValue() throws.
        if ( state != null )
        {
            data.put( "Type", state.getValue() );
            data.put( "Source", source.getValue() );
        }
        if ( scanMode != null ) { data.put( "Scan Mode", scanMode.getValue() ); }
        return data;


         
    }
    
    public TutorialScanSettingsEvent( ShareDocumentEvent.Source from , ShareDocumentEvent.Receiver service , int selectedCount , int pagesCount , Boolean documentProtected , long fileSize , ShareDocumentEvent.Method method , NumberParams pageNumberPlacement , LibraryViewItem libraryView ) 
    {
        super( "Share Document", shareData( from, service, selectedCount, pagesCount, documentProtected, fileSize, method, pageNumberPlacement, libraryView ) );
    }

    private static Map shareData( ShareDocumentEvent.Source from , ShareDocumentEvent.Receiver service , int selectedCount , int pagesCount , Boolean documentProtected , long fileSize , ShareDocumentEvent.Method method , NumberParams pageNumberPlacement , LibraryViewItem libraryView )
    {
        String colorName ;
         String numberSize ;
         String numberGravity;
        // Each of the three placement fields becomes its enum name(), or "Absent" when the
        // placement or that field is null. For example, a placement with gravity set and color
        // null gives a real Page Number but Page Number Color "Absent".
        if ( pageNumberPlacement == null || pageNumberPlacement.gravity == null )
        {
            numberGravity  = "Absent";
        }
        else { numberGravity = pageNumberPlacement.gravity.name(); }
        if ( pageNumberPlacement == null || pageNumberPlacement.size == null )
        {
            numberSize  = "Absent";
        }
        else { numberSize = pageNumberPlacement.size.name(); }
        if ( pageNumberPlacement == null || pageNumberPlacement.color == null )
        {
            colorName  = "Absent";
        }
        else { colorName = pageNumberPlacement.color.name(); }
        Pair[] pairs  ; 
        // These ten entries are always present. From and Method keep the objects themselves, while
        // Service uses getValue().
        pairs = new Pair[10] ; 
        pairs [ 0 ] = new Pair( "From", from );
        pairs [ 1 ] = new Pair( "Service", service.getValue() ); 
        pairs [ 2 ] = new Pair( "Items Count", selectedCount ); 
        pairs [ 3 ] = new Pair( "Pages Count", pagesCount ); 
        pairs [ 4 ] = new Pair( "Page Number", numberGravity  ); 
        pairs [ 5 ] = new Pair(  "Page Number Size", numberSize ); 
        pairs [ 6 ] = new Pair( "Page Number Color", colorName ) ; 
        // String.valueOf on a null Boolean gives the text "null", so Document Protected is "true",
        // "false" or "null".
        pairs [ 7 ] = new Pair( "Document Protected", String.valueOf( documentProtected )) ; 
        pairs [ 8 ] = new Pair(  "File Size", Long.valueOf( fileSize ) )  ; 
        pairs [ 9 ] = new Pair( "Method", method ); 

        Map data   ;
        data = kotlin.collections.MapsKt.mutableMapOf( pairs ) ;

       // Library View is added only for shares from the Library source with a non-null view, and
       // it holds the enum object rather than a string.
       if (from == ShareDocumentEvent.Source.Library && libraryView != null)
            data.put( "Library View", libraryView);
        return data;



         
    }

    public TutorialScanSettingsEvent( String segmentId , String screenId , String source ) 

    {
        // The Screen ID key has a no-break space (U+00A0) between its words, so it does not equal
        // the same key typed with an ordinary space.
        super( "Subscription Offer Screen Shown", kotlin.collections.MapsKt.mapOf( new Pair[]{ new Pair( "Segment ID", segmentId ), new Pair( "Screen\u00a0ID", screenId ), new Pair( "Source", source ) } ) ); 

         
    }
    
    public TutorialScanSettingsEvent( boolean autoCapture ,  DocumentFilter filter, DocumentFlashLightMode flashlight, ScanSaveEvent.Method saveMethod , int scansCount , ScanSaveEvent.DocumentType documentType , ScanMode firstPageScanMode , ScanSaveEvent.Source source ) 

    {
        // Auto-Capture becomes "yes" or "no" and Filter keeps the object. Flashlight and Method
        // use name() and the rest use getValue(), so those five enum arguments must be non-null.
        super( "Scan Save", kotlin.collections.MapsKt.mapOf( new Pair[]{ new Pair( "Auto-Capture", autoCapture ? "yes" : "no" ), new Pair( "Filter", filter ), new Pair( "Flashlight", flashlight.name() ), new Pair( "Method", saveMethod.name(  ) ), new Pair( "Number of Pages", scansCount ), new Pair( "Document Type", documentType.getValue() ), new Pair( "First Page Scan Mode", firstPageScanMode.getValue() ), new Pair( "Source", source.getValue() ) } ) ); 

         
    }
    
    /**
     * Pass-through constructors for events named by the caller, with either no data or a map the
     * caller builds.
     */
    public TutorialScanSettingsEvent( String name ) 

    {
        super( name ); 

         
    }
    
    public TutorialScanSettingsEvent( String name , Map data ) 

    {
        super( name , data ); 

         
    }
}
