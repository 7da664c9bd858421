/*
 * Describes the DocValue entity to ObjectBox: its class, database name, properties and the to-one
 * link to Document. All fields are filled once in the static block. DocValueCursor reads its
 * property ids from here, and Document_ reads documentIdProperty for its values backlink.
 */
package com.brivirel.scanner.documents.db.entities;



import io.objectbox.EntityInfo;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.Property;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

public final class DocValue_ implements EntityInfo<DocValue> {

  public final static Property[] allProperties;
  public final static Property keyProperty;
  public final static Property valueProperty;
  public final static Property documentIdProperty;
  public final static RelationInfo document;
  public final static IdGetter<DocValue> idGetter;
  public final static CursorFactory<DocValue> cursorFactory;
  public static final DocValue_ INSTANCE;

  @Override
  public final Class getEntityClass() {
    return DocValue.class;
  }

  @Override
  public final int getEntityId() {
    return 17;
  }

  @Override
  public final String getDbName() {
    return "DocValue";
  }

  @Override
  public final String getEntityName() {
    return "DocValue";
  }

  @Override
  public final Property[] getAllProperties() {
    return allProperties;
  }

  @Override
  public final IdGetter getIdGetter() {
    return idGetter;
  }

  @Override
  public final CursorFactory getCursorFactory() {
    return cursorFactory;
  }

  static {
    // Ids are read straight from the entity field, and each cursor the store opens is a new
    // DocValueCursor.
    idGetter = (IdGetter<DocValue>) entity -> entity.id;
    cursorFactory = DocValueCursor::new;
    // INSTANCE must exist before the RelationInfo below, which takes it as the source entity.
    INSTANCE = new DocValue_();
    Property id = new Property();
    keyProperty = new Property<DocValue>(1, 2, "key");
    valueProperty = new Property<DocValue>(2, 3, "value");
    documentIdProperty = new Property<DocValue>(3, 5, "documentId", 0);
    allProperties = new Property[]{id, keyProperty, valueProperty, documentIdProperty};
    Document_ document_ = Document_.INSTANCE;

    // documentIdProperty holds the Document id, and the getter gives ObjectBox the entity's ToOne
    // so it can read and set that target.
    document = new RelationInfo(INSTANCE, (EntityInfo)document_, documentIdProperty, (ToOneGetter)(new ToOneGetter() {
      @Override
      public final ToOne getToOne(Object receivingEntity) {
        return ((DocValue) receivingEntity).document;
      }
    }));
  }
}
