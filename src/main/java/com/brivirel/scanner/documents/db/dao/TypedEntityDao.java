/*
 * One DAO class serves several entity kinds. An int code picks the ObjectBox box at construction,
 * and the same code later picks which parent-id property findIdsByParent queries. The code is kept
 * in entityType for that later choice.
 */
package com.brivirel.scanner.documents.db.dao;

import com.brivirel.scanner.documents.db.entities.DocValue;
import com.brivirel.scanner.documents.db.entities.Value;
import com.brivirel.scanner.documents.db.entities.contact.Contact;
import com.brivirel.scanner.documents.db.entities.highlight.Highlight;
import com.brivirel.scanner.documents.db.entities.highlight.HighlightPathAction;
import com.brivirel.scanner.documents.db.entities.sign.AttachedPathAction;
import com.brivirel.scanner.documents.db.entities.sign.AttachedSignature;
import com.brivirel.scanner.documents.db.entities.sign.AttachedSignature_;
import com.brivirel.scanner.documents.db.entities.sign.LibraryPathAction;
import com.brivirel.scanner.documents.db.entities.sign.LibrarySignature;
import com.brivirel.scanner.documents.db.entities.text.TextBlock;
import com.brivirel.scanner.documents.db.entities.text.TextBlock_;
import com.brivirel.scanner.documents.db.entities.text.TextElement;
import com.brivirel.scanner.documents.db.entities.text.TextLine;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.objectbox.query.QueryBuilder;

public final class TypedEntityDao extends BaseDao {

    /**
     * Fixed at construction; entityClass holds the mapping from code to entity class.
     */
    public final int entityType;

    public TypedEntityDao(BoxStore boxStore, int entityType) {
        // entityClass is static, which is what lets it run inside the super call before any field
        // is set.
        super((Box) boxStore.boxFor(entityClass(entityType)));
        this.entityType = entityType;
    }

    // Maps the entity type code to the entity class whose box backs this DAO.
    private static Class<?> entityClass(int entityType) {
        switch (entityType) {
            case 1: return AttachedSignature.class;
            case 2: return Contact.class;
            case 3: return DocValue.class;
            case 4: return Highlight.class;
            case 5: return HighlightPathAction.class;
            case 6: return LibraryPathAction.class;
            case 7: return LibrarySignature.class;
            case 8: return TextBlock.class;
            case 9: return TextElement.class;
            case 10: return TextLine.class;
            case 11: return Value.class;
            // Any code outside 1 to 11, such as 0 or 12, falls back to AttachedPathAction.
            default: return AttachedPathAction.class;
        }
    }

    public long[] findIdsByParent(long parentId) {
        // Code 1 queries AttachedSignature_.pageIdProperty. Code 8, or any other code besides 1,
        // queries TextBlock_.pageIdProperty against this DAO's box. Only ids come back, not
        // entities.
        switch (entityType) {
            case 1: {
                QueryBuilder queryBuilder = getBox().query();
                queryBuilder.equal(AttachedSignature_.pageIdProperty, parentId);
                return queryBuilder.build().findIds();
            }
            default: {
                QueryBuilder queryBuilder = getBox().query();
                queryBuilder.equal(TextBlock_.pageIdProperty, parentId);
                return queryBuilder.build().findIds();
            }
        }
    }
}
