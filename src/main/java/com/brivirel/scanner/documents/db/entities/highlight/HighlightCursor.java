/*
 * Writes Highlight entities into ObjectBox together with their relations. If the linked Page's
 * to-one relation needs its target stored, put first stores that Page, then writes the pageId
 * column in a single native call. It then attaches the store to the entity and applies pending
 * changes to the list of path actions. The path actions come last because they point back to the
 * highlight through its id, which a new highlight receives only from the main write.
 */
package com.brivirel.scanner.documents.db.entities.highlight;

import com.brivirel.scanner.documents.db.entities.Page;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.internal.CursorFactory;
import io.objectbox.Transaction;
import io.objectbox.relation.ToOne;

/**
 * ObjectBox cursor for the {@link Highlight Highlight} entity.
 * <p>
 * Perform read or write operations on the DB.
 */
public final class HighlightCursor extends Cursor<Highlight> {
  public static final CursorFactory<Highlight> idGetter = Highlight_.idGetter;

  public static final int pageIdColumnId = Highlight_.pageId.id;

  public HighlightCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, Highlight_.INSTANCE, boxStore);
  }

  @Override
  public final long getId(Highlight entityObject) {
    Highlight entity = (Highlight) entityObject;
    return entity.id;
  }

  /**
   * Writes the given Highlight, its changed page and its path actions, and returns its ID.
   */
  @SuppressWarnings("unchecked")
  @Override
  public final long put(Highlight entityObject) {
    Highlight entity = (Highlight) entityObject;

    final ToOne<Page> page = entity.page;
    // The Page cursor is opened only when the relation needs a put. It is closed in finally, even
    // if the nested put throws.
    if (page != null && page.internalRequiresPutTarget()) {
      Cursor targetCursor = getRelationTargetCursor(Page.class);
      try {
        page.internalPutTarget(targetCursor);
      } finally {
        targetCursor.close();
      }
    }

    // getTargetId is read after the target put, so a Page that was just stored contributes its
    // newly assigned id to the pageId column.
    long id = entity.id = collect313311(
        cursor, entity.id,
        3, 0, null, 0, null, 0, null, 0, null,
        pageIdColumnId, entity.page.getTargetId(), 0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);

    // Gives the stored entity a reference to the store, which its relations use.
    entity.__boxStore = boxStoreForEntities;

    // Runs after the ID is known, because each path action stores this highlight's id in its
    // highlightId column.
    checkApplyToManyToDb(entity.highlightPathActions, HighlightPathAction.class);

    return id;
  }
}
