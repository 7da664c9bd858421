/*
 * Describes the Highlight entity to ObjectBox. It gives the id, the fixed entity id and names, the
 * pageId column, the cursor factory, and two relations: a to-one relation from a highlight to its
 * Page, and a to-many backlink that collects the path actions pointing at the highlight.
 * HighlightCursor.put writes pageId from the first relation and applies list changes for the
 * second. Building the backlink reads HighlightPathAction_, whose own initializer reads this
 * class.
 */
package com.brivirel.scanner.documents.db.entities.highlight;

import com.brivirel.scanner.documents.db.entities.Page;
import com.brivirel.scanner.documents.db.entities.Page_;

import io.objectbox.EntityInfo;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.Property;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

import java.util.List;

/**
 * ObjectBox metamodel for the {@link Highlight Highlight} entity.
 */
public final class Highlight_ implements EntityInfo<Highlight> {

  /**
   * Reads the entity's id field, which HighlightCursor.put sets from the native call's result.
   */
  public static final IdGetter<Highlight> idFactory = (IdGetter<Highlight>) entity -> entity.id;

  /**
   * A constructor reference, so naming it does not initialize HighlightCursor.
   */
  public static final CursorFactory<Highlight> idGetter = HighlightCursor::new;

  /**
   * Assigned before the static block. If HighlightPathAction_'s initializer is triggered from this
   * block and reads Highlight_.INSTANCE, it gets this object rather than null.
   */
  public static final Highlight_ INSTANCE = new Highlight_();

  // Properties
  public static final Property pageId;

  @SuppressWarnings("unchecked")
  public static final Property[] allProperties;

  public static final RelationInfo pageRelation;

  public static final RelationInfo pathActionsRelation;

  static {
    Property id = new Property<>();
    // The column that HighlightCursor fills with the page relation's target id.
    pageId = new Property<>(1, 3, "pageId", 0);
    allProperties = new Property[]{
        id,
        pageId
    };
    // The Page metamodel is referenced through its field named instance. The getter gives
    // ObjectBox the Highlight's page ToOne.
    pageRelation = new RelationInfo<>(INSTANCE, Page_.instance, pageId, new ToOneGetter() {
      @Override
      public final ToOne getToOne(Object entity) {
        return ((Highlight) entity).page;
      }
    });
    // The list here has no column of its own. Its members are the HighlightPathAction rows whose
    // highlightId equals this highlight's id. The second getter returns each action's own
    // highlight ToOne, so both sides of the link use the same column.
    pathActionsRelation = new RelationInfo<>(INSTANCE, HighlightPathAction_.INSTANCE,
        new ToManyGetter<Highlight, HighlightPathAction>() {
          @Override
          public List<HighlightPathAction> getToMany(Highlight entity) {
            return entity.highlightPathActions;
          }
        }, HighlightPathAction_.highlightId, new ToOneGetter() {
          @Override
          public final ToOne getToOne(Object entity) {
            return ((HighlightPathAction) entity).highlight;
          }
        });
  }

  @Override
  public final int getEntityId() { return 11; }

  @Override
  public final CursorFactory getCursorFactory() {
    return idGetter;
  }

  @Override
  public final Property[] getAllProperties() { return allProperties; }

  @Override
  public final String getDbName() { return "Highlight"; }

  @Override
  public final String getEntityName() { return "Highlight"; }

  @Override
  public final IdGetter getIdGetter() {
    return idFactory;
  }

  @Override
  public final Class getEntityClass() { return Highlight.class; }
}
