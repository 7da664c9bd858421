package com.brivirel.scanner.documents.db.entities;

import app.callbacks.ConsentEncoder;

import com.brivirel.scanner.analytics.event.AnalyticsEvent;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.internal.b;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

/**
 * Metadata for DocValue: its property descriptors, the to-one link to Document, and the factories
 * its cursor uses.
 */
public final class DocValue_ implements EntityInfo<DocValue> {

  public final static Property[] allProperties;
  public final static Property keyProperty;
  public final static Property valueProperty;
  public final static Property documentIdProperty;
  public final static RelationInfo document;
  public final static AnalyticsEvent idGetter;
  public final static ConsentEncoder cursorFactory;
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
  public final String import_() {
    return "DocValue";
  }

  @Override
  public final String native__2() {
    return "DocValue";
  }

  @Override
  public final Property[] getAllProperties() {
    return allProperties;
  }

  @Override
  public final io.objectbox.internal.a_2 this_() {
    return idGetter;
  }

  @Override
  public final b const_() {
    return cursorFactory;
  }

  static {
    idGetter = new AnalyticsEvent(27);
    cursorFactory = new ConsentEncoder(27);
    INSTANCE = new DocValue_();
    Property id = new Property();
    keyProperty = new Property<DocValue>(1, 2, "key");
    valueProperty = new Property<DocValue>(2, 3, "value");
    documentIdProperty = new Property<DocValue>(3, 5, "documentId", 0);
    allProperties = new Property[]{id, keyProperty, valueProperty, documentIdProperty};
    // Document_ reads DocValue_.INSTANCE and documentIdProperty during its own initialisation,
    // which this line can trigger. Both are therefore assigned above it. Moving them below would
    // hand Document_ nulls whenever DocValue_ initialises first.
    Document_ document_ = Document_.INSTANCE;

    // The link is stored in documentIdProperty, the same field Document_.values uses as its
    // backlink.
    document = new RelationInfo(INSTANCE, (EntityInfo)document_, documentIdProperty, (ToOneGetter)(new ToOneGetter() {
      @Override
      public final ToOne getToOne(Object receivingEntity) {
        return ((DocValue) receivingEntity).document;
      }
    }));
  }
}
