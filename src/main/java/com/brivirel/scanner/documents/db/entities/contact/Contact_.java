/*
 * Describes the Contact entity to ObjectBox. It gives the fixed entity id and names, the ordered
 * property list, the reader that takes an entity's ID, and the factory that builds a
 * ContactCursor. ContactCursor copies the ids of these properties into its column constants, so
 * the static block must assign every property before ContactCursor initializes. The phones and
 * mails properties name StringListTypeConverter with List as their Java type, which matches the
 * converters ContactCursor applies on put.
 */
package com.brivirel.scanner.documents.db.entities.contact;

import com.brivirel.scanner.documents.db.converters.StringListTypeConverter;

import io.objectbox.EntityInfo;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.Property;

import java.util.List;

/**
 * ObjectBox metamodel for the {@link Contact Contact} entity.
 */
public final class Contact_ implements EntityInfo<Contact> {

  /**
   * Reads the ID straight from the entity field, the same field ContactCursor.put assigns after
   * each write.
   */
  public static final IdGetter<Contact> idFactory = (IdGetter<Contact>) entity -> entity.id;

  /**
   * A constructor reference does not load ContactCursor. This matters because ContactCursor's
   * static fields read this class's properties.
   */
  public static final CursorFactory<Contact> idGetter = ContactCursor::new;

  public static final Contact_ INSTANCE = new Contact_();

  // Properties
  public static final Property name;

  public static final Property company;

  public static final Property notes;

  public static final Property phones;

  public static final Property mails;

  public static final Property docId;

  @SuppressWarnings("unchecked")
  public static final Property[] allProperties;

  static {
    // The id property comes first in allProperties, ahead of the columns written by ContactCursor.
    Property id = new Property<>();
    name = new Property<>(1, 2, "name");
    company = new Property<>(2, 3, "company");
    notes = new Property<>(3, 4, "notes");
    // The two list properties use the converter form of the Property constructor, naming
    // StringListTypeConverter and List.class.
    phones = new Property<>(5, "phones", false, "phones", StringListTypeConverter.class, List.class);
    mails = new Property<>(6, "mails", false, "mails", StringListTypeConverter.class, List.class);
    docId = new Property<>(6, 7, "docId");
    allProperties = new Property[]{
        id,
        name,
        company,
        notes,
        phones,
        mails,
        docId
    };
  }

  @Override
  public final int getEntityId() { return 16; }

  @Override
  public final CursorFactory getCursorFactory() {
    return idGetter;
  }

  @Override
  public final Property[] getAllProperties() { return allProperties; }

  @Override
  public final String getDbName() { return "Contact"; }

  @Override
  public final String getEntityName() { return "Contact"; }

  @Override
  public final IdGetter getIdGetter() {
    return idFactory;
  }

  @Override
  public final Class getEntityClass() { return Contact.class; }
}
