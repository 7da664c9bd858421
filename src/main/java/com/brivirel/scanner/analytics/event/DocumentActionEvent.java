/*
 * Builds document and folder analytics events on BaseScannerEvent, and each constructor fixes the
 * event name and turns its arguments into a data map, mostly through their getValue() strings.
 * Constructors with optional arguments call static helpers first, because Java allows no statement
 * before super. A null optional argument drops its entry instead of storing null.
 */
package com.brivirel.scanner.analytics.event;

import com.brivirel.ktandroid.MapUtilsKt;
import com.brivirel.scanner.analytics.event.enum_.DocumentFilter;

import java.util.Map;

import kotlin.Pair;



public final class DocumentActionEvent extends BaseScannerEvent
{
    public DocumentActionEvent( int filesCount ) 

    {
        super( "Folder in Library Selected", MapUtilsKt.singletonMap( "Files Count" , Integer.valueOf( filesCount ) ) );
         
    }
    
    public DocumentActionEvent( FolderCreatedEvent.Source source ) 

    {
        super( "Folder Created", MapUtilsKt.singletonMap( "Source" , source.getValue() ) );
         
    }
    
    public DocumentActionEvent( ImportFileTappedEvent.From from , ImportFileTappedEvent.DocType docType ) 

    {
        super( "Import File Tapped" , importFileData( from, docType ) ) ;
    }

    private static Map importFileData( ImportFileTappedEvent.From from , ImportFileTappedEvent.DocType docType )
    {
        Map data ;
        // The map is mutable so Document Type can be added later; with docType null it holds only
        // From.
        data = kotlin.collections.MapsKt.mutableMapOf( new Pair [ ] { new Pair( "From", from.getValue() ) } )  ;
        if ( docType != null )
            data.put("Document Type", docType.getValue());
    
         
        return data;
    }
    
    public DocumentActionEvent( PageRotatedEvent.Source source , int level ) 

    {
        // Level is stored as a boxed Integer, not text.
        super( "Page Rotated" , kotlin.collections.MapsKt.mapOf( new Pair[]{ new Pair( "Source", source.getValue() ), new Pair( "Level", level ) } )  ); 
         
    }
    
    public DocumentActionEvent( int pagesCount , ImportDone.DocExt docExt , ImportDone.Source source ) 

    {
        // Document Type holds the docExt object itself, unlike Source, which uses getValue().
        super( "Import Done", kotlin.collections.MapsKt.mapOf( new Pair[]{ new Pair( "Numbers of pages", pagesCount ), new Pair( "Source", source.getValue() ), new Pair( "Document Type", docExt ) } ) ); 

        
         
    }
    
    public DocumentActionEvent( FolderDeletedEvent.Source source , int filesCount , int foldersCount ) 

    {
        // mapOf keeps insertion order, so the entries appear as Source, Folders Count, Files Count
        // even though the arguments give files first.
        super( "Folder Deleted", kotlin.collections.MapsKt.mapOf( new Pair[]{ new Pair( "Source", source.getValue() ), new Pair( "Folders Count", foldersCount ), new Pair( "Files Count", filesCount ) } ) ); 

         
    }
    
    public DocumentActionEvent( FilterSelectedEvent.Source source , DocumentFilter filter , Boolean applyAll ) 


    {
        super( "Filter Selected", filterData( source, filter, applyAll ) );
    }

    private static Map filterData( FilterSelectedEvent.Source source , DocumentFilter filter , Boolean applyAll )
    {
        Map data;
        // applyAll is three-way: null leaves out Apply to All Pages, true records ApplyAll.ON and
        // false records ApplyAll.OFF, each stored as the constant rather than a string.
        if ( applyAll == null )
        {
            Pair[] pairs =  new Pair[ 2 ]  ;
            pairs[ 0 ] = new Pair( "Source", source.getValue() );
            pairs [ 1 ] = new Pair( "Type", filter.getValue() ) ;
            data = kotlin.collections.MapsKt.mapOf( pairs );
        }
        else
        {
            Pair[] pairs =  new Pair[ 3]  ;
            pairs[ 0 ] = new Pair( "Source", source.getValue() );
            pairs [ 1 ] = new Pair( "Type", filter.getValue() ) ;
            pairs [ 2 ] = new Pair( "Apply to All Pages", applyAll.booleanValue() ? FilterSelectedEvent.ApplyAll.ON : FilterSelectedEvent.ApplyAll.OFF ) ;
            data = kotlin.collections.MapsKt.mapOf( pairs );
        }
        return data;


        
    }
    
    public DocumentActionEvent( int color , NewColorAddedEvent.Source source ) 

    {
        // Color is "#" plus the unpadded hex of the int, so 0xFF00FF00 gives "#ff00ff00" and
        // 0x0000FF gives "#ff". Source is stored as the object, not through getValue().
        super( "New Color Added", kotlin.collections.MapsKt.mapOf( new Pair[]{ new Pair( "Source", source ), new Pair( "Color", "#" + Integer.toHexString( color )  ) } ) ); 

         
    }
    
    /**
     * Pass-through constructors for events whose name, and optionally a data map, the caller
     * supplies.
     */
    public DocumentActionEvent( String name ) 

    {
        super( name ); 

         
    }
    
    public DocumentActionEvent( String name , Map data ) 

    {
        super( name , data ); 

         
    }
}
