package com.brivirel.scanner.documents.db.entities.highlight;

import com.brivirel.scanner.documents.db.entities.Page;
import com.brivirel.scanner.documents.db.entities.Page_;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

/**
 * ObjectBox metamodel for the {@link Highlight Highlight} entity.
 */
public final class Highlight_ implements EntityInfo<Highlight> {

  /**
   * Built with 0, so MultiTypeDispatcher.final_ creates a HighlightCursor.
   */
  public static final MultiTypeDispatcher idFactory = new MultiTypeDispatcher(0);

  public static final LibraryArgsBinding idGetter = new LibraryArgsBinding(0);

  public static final Highlight_ INSTANCE = new Highlight_();

  // Properties
  public static final Property pageId;

  @SuppressWarnings("unchecked")
  public static final Property[] allProperties;

  public static final RelationInfo pageRelation;

  public static final RelationInfo pathActionsRelation;

  static {
    Property id = new Property<>();
    // The only stored column besides the ID.
    pageId = new Property<>(1, 3, "pageId", 0);
    allProperties = new Property[]{
        id,
        pageId
    };
    // Links a highlight to its Page through pageId.
    pageRelation = new RelationInfo<>(INSTANCE, Page_.instance, pageId, new ToOneGetter<Highlight, Page>() {
      @Override
      public final ToOne super_(Object entity) {
        return ((Highlight) entity).page;
      }
    });
    // The reverse side has no column of its own. It reuses HighlightPathAction_.highlightId and
    // the same ToOne getter as HighlightPathAction_.highlightRelation.
    pathActionsRelation = new RelationInfo<>(INSTANCE, HighlightPathAction_.INSTANCE,
        new ToManyGetter<Highlight, HighlightPathAction>() {
        }, HighlightPathAction_.highlightId, new ToOneGetter<HighlightPathAction, Highlight>() {
          @Override
          public final ToOne super_(Object entity) {
            return ((HighlightPathAction) entity).highlight;
          }
        });
  }

  @Override
  public final int catch_() { return 11; }

  @Override
  public final io.objectbox.internal.b const_() {
    return idGetter;
  }

  @Override
  public final Property[] for_() { return allProperties; }

  @Override
  public final String import_() { return "Highlight"; }

  @Override
  public final String native__2() { return "Highlight"; }

  @Override
  public final io.objectbox.internal.a_2 this_() {
    return idFactory;
  }

  @Override
  public final Class try_() { return Highlight.class; }
}
