/*
 * Implements several interfaces at once, and the int type fixed at construction chooses the result
 * of the two methods that read it: createCursor and construct. The other methods ignore type, and
 * each performs one fixed conversion or assignment on its argument. One instance can therefore be
 * passed to any library whose interface it implements.
 */
package com.brivirel.scanner.analytics.event;

import com.brivirel.scanner.documents.db.entities.DocumentCursor;
import com.brivirel.scanner.documents.db.entities.Folder;
import com.brivirel.scanner.documents.db.entities.contact.ContactCursor;
import com.google.gson.internal.ObjectConstructor;
import com.google.i18n.phonenumbers.Phonemetadata$PhoneMetadata;
import com.google.protobuf.j6;

import gateway.v1.DiagnosticEventRequestOuterClass$DiagnosticEventType;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

import org.everit.json.schema.b0;
import org.everit.json.schema.loader.x;
import org.reactivestreams.Subscription;
import org.threeten.bp.Instant;
import org.threeten.bp.temporal.TemporalAccessor;
import org.threeten.bp.temporal.TemporalQuery;

public final class TypedFactory implements CursorFactory, IdGetter, ObjectConstructor, com.google.i18n.phonenumbers.metadata.source.c_2, j6, Consumer, org.everit.json.schema.loader.j_2, TemporalQuery {
    /**
     * Set once in the constructor and read only by createCursor and construct.
     */
    public final int type;

    public TypedFactory ( int type ) 

    {
        this.type = type;
        
         
    }
    
    /**
     * Requests Long.MAX_VALUE items, which Reactive Streams treats as unbounded demand. An
     * argument that is not a Subscription throws ClassCastException.
     */
    @Override
    public void accept ( Object source ) 

    {
        ( ( Subscription )source ).request( Long.MAX_VALUE );
         
    }
    
    @Override
    public Object convert ( Object source ) 

    {
        DiagnosticEventRequestOuterClass$DiagnosticEventType eventType;

        // The Integer is unboxed for forNumber, so a null source throws NullPointerException. A
        // number with no matching constant comes back null and is mapped to UNRECOGNIZED below.
        eventType = DiagnosticEventRequestOuterClass$DiagnosticEventType.forNumber( (Integer)source );
        if ( eventType == null )
        { eventType = DiagnosticEventRequestOuterClass$DiagnosticEventType.UNRECOGNIZED; }
        return eventType;
         
    }
    
    @Override
    public Object do_ ( Phonemetadata$PhoneMetadata pm ) 
    {
            return pm.v;
    }
    
    @Override
    public Cursor createCursor ( Transaction tx , long cursorHandle , BoxStore store ) 

    {
        // Only 27 gives a DocumentCursor. Any other type, including the 0 and 1 that construct
        // uses, gives a ContactCursor.
        switch ( this.type )
        {
            case 27 :
                {
                    return new DocumentCursor( tx , cursorHandle , store ) ;

                }
            default:
                {      return new ContactCursor( tx , cursorHandle , store );
                }
        }
       
    }
    
    @Override
    public Object queryFrom ( TemporalAccessor temporal ) 

    {
        // Instant.from throws DateTimeException when the accessor cannot supply an instant.
        return Instant.from( temporal );


    }
    
    @Override
    public long getId ( Object entity ) 

    {
        // The entity must be a Folder; any other object throws ClassCastException.
        return ( ( Folder )entity ).id;

    }
    
    @Override
    public void if_ ( b0 schemaObject , x loadingState ) 

    {
        schemaObject.super_ = loadingState.new_() ;

         
    }

    /**
     * Differs from if_ only in which field gets the new_() result: final_ here, super_ there.
     */
    @Override
    public void new_ ( b0 schemaObject , x loadingState ) 

    {
        schemaObject.final_ = loadingState.new_() ;

         
    }
    
    @Override
    public Object construct ( ) 

    {
        // Type 0 gives a TreeSet, whose elements need an ordering. Type 1 gives a
        // ConcurrentHashMap, which rejects null keys and values. Every other type, such as 27,
        // gives an ArrayList.
        switch ( this.type )
        {
            case 0 :
                {
                    return new TreeSet<>  (  )  ; 

                    
                }
            case 1:
                {
                    return new ConcurrentHashMap<>(); 

                    
                }
            default:
                {
                    return new ArrayList<> ( )  ; 
                }
        }
         
    }
}
