/*
 * Writes Contact entities into ObjectBox. Each put reads the entity's fields and turns the phone
 * and mail lists into stored values, using one converter for each list. It then sends the columns
 * to the native store in two collect calls, and the ID returned by the second call is written back
 * to the entity. The column id constants are copied from Contact_'s properties when this class
 * initializes.
 */
package com.brivirel.scanner.documents.db.entities.contact;

import com.brivirel.scanner.documents.db.converters.StringListTypeConverter;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.internal.CursorFactory;
import io.objectbox.Transaction;

import java.util.List;

/**
 * ObjectBox cursor for the {@link Contact Contact} entity.
 * <p>
 * Perform read or write operations on the DB.
 */
public final class ContactCursor extends Cursor<Contact> {
  public static final CursorFactory<Contact> idGetter = Contact_.idGetter;

  public static final int nameColumnId = Contact_.name.id;

  public static final int companyColumnId = Contact_.company.id;

  public static final int notesColumnId = Contact_.notes.id;

  public static final int phonesColumnId = Contact_.phones.id;

  public static final int mailsColumnId = Contact_.mails.id;

  public static final int docIdColumnId = Contact_.docId.id;

  /**
   * Each cursor instance creates its own converter for each list column, so cursors never share a
   * converter object.
   */
  public final StringListTypeConverter phonesConverter = new StringListTypeConverter();

  public final StringListTypeConverter mailsConverter = new StringListTypeConverter();

  public ContactCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, Contact_.INSTANCE, boxStore);
  }

  @Override
  public final long getId(Contact entityObject) {
    Contact entity = (Contact) entityObject;
    return entity.id;
  }

  /**
   * Writes the given Contact in two native calls and returns its ID.
   */
  @SuppressWarnings("unchecked")
  @Override
  public final long put(Contact entityObject) {
    Contact entity = (Contact) entityObject;

    String name = entity.name;
    // A null field passes column id 0 and a null value, so the native call skips that slot. For
    // example, a Contact with no company passes 0 instead of companyColumnId, and that column is
    // not written.
    int nameIndex = name != null ? nameColumnId : 0;

    String company = entity.company;
    int companyIndex = company != null ? companyColumnId : 0;

    String notes = entity.notes;
    int notesIndex = notes != null ? notesColumnId : 0;

    List<String> phones = entity.phones;
    int phonesIndex = phones != null ? phonesColumnId : 0;

    // First of the two native calls. It carries name, company, notes and phones with key 0L, and
    // its return value is ignored. The entity's real ID and the remaining columns go in the second
    // call.
    collect400000(
        cursor, 0L, 1,
        nameIndex, name,
        companyIndex, company,
        notesIndex, notes,
        phonesIndex, phonesIndex != 0 ? phonesConverter.convertToDatabaseValue(phones) : null
    );

    // Mails follows the same rule as phones: the converter runs only when the list is non-null.
    List<String> mails = entity.mails;
    int mailsIndex = mails != null ? mailsColumnId : 0;

    // Final call. It writes mails and docId, and docId is passed without a null check. The
    // returned ID is assigned to entity.id, so a Contact that had id 0 before the call holds its
    // assigned ID afterwards.
    return entity.id = collect313311(
        cursor, entity.id,
        2, mailsIndex, mailsIndex != 0 ? mailsConverter.convertToDatabaseValue(mails) : null,
        0, null, 0, null, 0, null,
        docIdColumnId, entity.docId, 0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
  }
}
