/*
 * Describes the Document entity to ObjectBox: its properties, how Path and DocType are converted,
 * the to-one link to a parent Folder, and the pages and values backlinks. Everything is set in the
 * static block. DocumentCursor takes its property ids and cursor factory from here, and
 * DocumentDao builds its queries on idQueryProperty and pathProperty.
 */
package com.brivirel.scanner.documents.db.entities;

import com.brivirel.scanner.documents.db.converters.DocTypeConverter;
import com.brivirel.scanner.documents.db.converters.PathConverter;
import com.brivirel.scanner.documents.entities.DocType;
import com.brivirel.scanner.documents.entities.Path;

import io.objectbox.EntityInfo;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.Property;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

import java.util.List;

public final class Document_ implements EntityInfo<Document> {

  public final static Property[] allProperties;
  public final static Property id;
  /**
   * Set in the static block to the same object as id, under a second name that the DAO queries
   * use.
   */
  public final static Property idQueryProperty;
  public final static Property nameProperty;
  public final static Property pathProperty;
  public final static Property isSecuredProperty;
  public final static Property passwordProperty;
  public final static Property createdProperty;
  public final static Property lastModifiedProperty;
  public final static Property lastOpenedTimeProperty;
  public final static Property lastSharedTimeProperty;
  public final static Property typedDataIdProperty;
  public final static Property docTypeProperty;
  public final static Property parentIdProperty;
  public final static RelationInfo parent;
  public final static RelationInfo pages;
  public final static RelationInfo values;
  public final static IdGetter<Document> idGetter;
  public final static CursorFactory<Document> cursorFactory;
  public static final Document_ INSTANCE;

  @Override
  public final Class getEntityClass() {
    return Document.class;
  }

  @Override
  public final int getEntityId() {
    return 3;
  }

  @Override
  public final String getDbName() {
    return "Document";
  }

  @Override
  public final String getEntityName() {
    return "Document";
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
    // DocumentCursor.
    idGetter = (IdGetter<Document>) entity -> entity.id;
    cursorFactory = DocumentCursor::new;
    // INSTANCE is created before the RelationInfo objects, which take it as their source entity.
    INSTANCE = new Document_();
    id = new Property();
    idQueryProperty = id;
    nameProperty = new Property<Document>(1, 2, "name");
    // pathProperty and docTypeProperty carry their converter and Java type, because the stored
    // value is a converted String or Integer rather than the Path or DocType object.
    pathProperty = new Property<Document>(3, "path", false, "path", PathConverter.class, Path.class);
    isSecuredProperty = new Property<Document>(3, 4, "isSecured");
    passwordProperty = new Property<Document>(4, 13, "password");
    createdProperty = new Property<Document>(5, 5, "created");
    lastModifiedProperty = new Property<Document>(6, 6, "lastModified");
    lastOpenedTimeProperty = new Property<Document>(7, 8, "lastOpenedTime");
    lastSharedTimeProperty = new Property<Document>(8, 9, "lastSharedTime");
    typedDataIdProperty = new Property<Document>(9, 11, "typedDataId");
    docTypeProperty = new Property<Document>(12, "docType", false, "docType", DocTypeConverter.class, DocType.class);
    parentIdProperty = new Property<Document>(11, 7, "parentId", 0);
    // Twelve properties, id first, in declaration order; idQueryProperty is not repeated since it
    // is the same object as id.
    Property[] properties = new Property[]{id, nameProperty, pathProperty, isSecuredProperty, passwordProperty, createdProperty, lastModifiedProperty, lastOpenedTimeProperty, lastSharedTimeProperty, typedDataIdProperty, docTypeProperty, parentIdProperty};
    allProperties = properties;

    // To-one from Document to Folder: parentIdProperty stores the folder id, and the getter gives
    // ObjectBox the entity's ToOne so it can read and set the target.
    parent = new RelationInfo(INSTANCE, (EntityInfo)Folder_.instance, parentIdProperty, (ToOneGetter)(new ToOneGetter() {
      @Override
      public final ToOne getToOne(Object receivingEntity) {
        return ((Document) receivingEntity).parent;
      }
    }));

    // This is a backlink: a Page belongs to this document through Page_.documentId and
    // Page.document, and the list is derived from that field.
    pages = new RelationInfo(Document_.INSTANCE, (EntityInfo)Page_.instance, (ToManyGetter)(new ToManyGetter() {
      @Override
      public final List getToMany(Object entity) {
        return ((Document) entity).pages;
      }
    }), Page_.documentId, (ToOneGetter)(new ToOneGetter() {
      @Override
      public final ToOne getToOne(Object receivingEntity) {
        return ((Page) receivingEntity).document;
      }
    }));

    // Same backlink shape as pages: a DocValue belongs to this document through
    // DocValue_.documentIdProperty and DocValue.document, and the values list is derived from that
    // field.
    values = new RelationInfo(Document_.INSTANCE, (EntityInfo)DocValue_.INSTANCE, (ToManyGetter)(new ToManyGetter() {
      @Override
      public final List getToMany(Object entity) {
        return ((Document) entity).values;
      }
    }), DocValue_.documentIdProperty, (ToOneGetter)(new ToOneGetter() {
      @Override
      public final ToOne getToOne(Object receivingEntity) {
        return ((DocValue) receivingEntity).document;
      }
    }));
  }
}
