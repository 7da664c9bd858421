/*
 * Like MultiTypeDispatcher, implements several unrelated single-method interfaces in one object,
 * with the int typeId selecting the branch in final_ and findValueByNumber. The other methods
 * behave the same for every typeId. They create a sorted concurrent map, reject every tested
 * value, map integers to diagnostic event types, read the day of week from a temporal value and
 * return a LibrarySignature's id. Two static helpers parse JSON text through Gson's JsonReader,
 * and parseString relies on parseReader to read the value.
 */
package com.brivirel.scanner.documents.db.entities.highlight;

import com.brivirel.scanner.documents.db.entities.sign.AttachedSignatureCursor;
import com.brivirel.scanner.documents.db.entities.sign.LibrarySignature;
import com.brivirel.scanner.documents.db.entities.text.TextLineCursor;
import com.google.android.exoplayer2.upstream.p_2;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.i_2;
import com.google.gson.internal.j_2;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.MalformedJsonException;
import com.google.i18n.phonenumbers.Phonemetadata$PhoneMetadata;
import com.google.protobuf.e6;
import com.google.protobuf.f6;
import com.google.protobuf.j6;

import gateway.v1.ClientInfoOuterClass$Platform;
import gateway.v1.DiagnosticEventRequestOuterClass$DiagnosticEventType;
import gateway.v1.DiagnosticEventRequestOuterClass$DiagnosticTagType;
import gateway.v1.OperativeEventRequestOuterClass$OperativeEventType;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import java.io.IOException;
import java.io.StringReader;
import java.util.concurrent.ConcurrentSkipListMap;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.temporal.h_2;

/**
 * Shared implementation of several factory and callback interfaces; {@link #typeId} selects the variant.
 */
public final class MultiTypeHelper implements io.objectbox.internal.a_2, io.objectbox.internal.b, j_2,
        com.google.i18n.phonenumbers.metadata.source.c_2, f6, j6, io.reactivex.functions.d,
        jp.co.cyberagent.android.gpuimage.d, h_2 {

  /**
   * Public and mutable, so changing it later redirects both switching methods.
   */
  public int typeId;

  /**
   * 22 matches no case in either switch, so such an instance always builds a TextLineCursor and
   * looks numbers up in OperativeEventType.
   */
  public MultiTypeHelper() {
    this(22);
  }

  @Override
  public Object this_() {
    // Each call returns a new, empty map, sorted by key and safe for concurrent use.
    return new ConcurrentSkipListMap<>();
  }

  @Override
  public boolean test(Object obj) {
    // Rejects every value, whatever its type, including null.
    return false;
  }

  @Override
  public Object do_(Phonemetadata$PhoneMetadata metadata) {
    return metadata.u;
  }

  @Override
  public Object convert(Object i) {
    // The cast and unboxing throw for a null or non-Integer argument. An unknown number becomes
    // UNRECOGNIZED instead of null.
    DiagnosticEventRequestOuterClass$DiagnosticEventType eventType =
            DiagnosticEventRequestOuterClass$DiagnosticEventType.forNumber((Integer) i);
    return eventType == null ? DiagnosticEventRequestOuterClass$DiagnosticEventType.UNRECOGNIZED : eventType;
  }

  @Override
  public Object for_(org.threeten.bp.temporal.d temporal) {
    // Throws if the temporal carries no day-of-week information.
    return DayOfWeek.from(temporal);
  }

  /** Parses the whole string as one JSON value. */
  public static i_2 parseString(String str) {
    StringReader stringReader = new StringReader(str);
    try {
      JsonReader jsonReader = new JsonReader(stringReader);
      i_2 element = parseReader(jsonReader);
      // Trailing input is rejected unless the parsed element is a com.google.gson.j_2. For
      // example, "1 2" parses the 1, peek then finds a second value, and the call throws.
      if (!(element instanceof com.google.gson.j_2) && jsonReader.peek() != JsonToken.END_DOCUMENT) {
        throw new JsonSyntaxException("Did not consume the entire document.");
      }
      return element;
    } catch (MalformedJsonException e) {
      throw new JsonSyntaxException(e);
    } catch (IOException e) {
      throw new JsonIOException(e);
    } catch (NumberFormatException e) {
      throw new JsonSyntaxException(e);
    }
  }

  /** Reads one JSON value leniently, restoring the reader's leniency afterwards. */
  public static i_2 parseReader(JsonReader jsonReader) {
    boolean lenient = jsonReader.isLenient();
    // Leniency is forced on for the read. The finally block restores the caller's original setting
    // on every path, including a thrown exception.
    jsonReader.setLenient(true);
    try {
      return p_2.i(jsonReader);
    } catch (StackOverflowError e) {
      throw new JsonParseException("Failed parsing JSON source: " + jsonReader + " to Json", e);
    } catch (OutOfMemoryError e) {
      throw new JsonParseException("Failed parsing JSON source: " + jsonReader + " to Json", e);
    } finally {
      jsonReader.setLenient(lenient);
    }
  }

  @Override
  public long goto_(Object o) {
    // The argument must be a LibrarySignature, or the cast throws ClassCastException.
    return ((LibrarySignature) o).id;
  }

  @Override
  public Cursor final_(Transaction tx, long cursor, BoxStore boxStore) {
    switch (typeId) {
      case 0:
        // typeId 0 builds a HighlightPathActionCursor and 1 builds an AttachedSignatureCursor.
        // Every other value builds a TextLineCursor.
        return new HighlightPathActionCursor(tx, cursor, boxStore);
      case 1:
        return new AttachedSignatureCursor(tx, cursor, boxStore);
      default:
        return new TextLineCursor(tx, cursor, boxStore);
    }
  }

  @Override
  public e6 findValueByNumber(int i) {
    switch (typeId) {
      case 8:
        // typeId 8 and 10 each pick their own enum, and any other value uses OperativeEventType.
        // The result is whatever that enum's forNumber returns, with no UNRECOGNIZED fallback
        // added here.
        return ClientInfoOuterClass$Platform.forNumber(i);
      case 10:
        return DiagnosticEventRequestOuterClass$DiagnosticTagType.forNumber(i);
      default:
        return OperativeEventRequestOuterClass$OperativeEventType.forNumber(i);
    }
  }

  public MultiTypeHelper(int i) {
    typeId = i;
  }
}
