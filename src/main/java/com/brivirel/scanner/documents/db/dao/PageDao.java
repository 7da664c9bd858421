/*
 * Reads and deletes Page rows, either by their pageId text, which callers pass as a name and which
 * is matched case-insensitively, or by owning document id. The delete methods look the page up
 * first so they can hand the removed entity back to the caller.
 */
package com.brivirel.scanner.documents.db.dao;

import com.brivirel.scanner.documents.db.entities.Page;
import com.brivirel.scanner.documents.db.entities.Page_;

import io.objectbox.Box;
import io.objectbox.Property;
import io.objectbox.query.QueryBuilder;

import java.util.List;

public final class PageDao extends BaseDao<Page> {

    public PageDao(Box<Page> box) {
        super(box);
    }

    public Page findByName(String name) {
        QueryBuilder<Page> queryBuilder = getBox().query();
        Property pageIdProperty = Page_.pageId;
        QueryBuilder.StringOrder cb = QueryBuilder.StringOrder.CASE_INSENSITIVE;
        queryBuilder.equal(pageIdProperty, name, cb);
        return queryBuilder.build().findFirst();
    }

    public List<Page> findByDocumentId(long documentId) {
        QueryBuilder<Page> queryBuilder = getBox().query();
        queryBuilder.equal(Page_.documentId, documentId);
        Property numberProperty = Page_.number;
        // Order flags of 0 sort ascending by number, so page 1 comes before page 2.
        queryBuilder.order(numberProperty, 0);
        return queryBuilder.build().find();
    }

    public Long findIdByName(String name) {
        QueryBuilder<Page> queryBuilder = getBox().query();
        Property pageIdProperty = Page_.pageId;
        QueryBuilder.StringOrder cb = QueryBuilder.StringOrder.CASE_INSENSITIVE;
        queryBuilder.equal(pageIdProperty, name, cb);
        long[] ids = queryBuilder.build().findIds();
        // findIds gives every match; when names differ only by case, only the first id is
        // returned, and an empty result gives null.
        return ids.length > 0 ? Long.valueOf(ids[0]) : null;
    }

    /** Removes the page with this id; gives it back, or null when there was none. */
    public Page deleteById(long id) {
        // Loading before removing is what lets the removed page be returned.
        Page page = getBox().get(id);
        if (page != null) getBox().remove(id);
        return page;
    }

    /** Removes the page with this name; gives it back, or null when there was none. */
    public Page deleteByName(String name) {
        Page page = findByName(name);
        // Only the first case-insensitive match is removed; other pages whose pageId differs from
        // it only by case stay.
        if (page != null) getBox().remove(page.id);
        return page;
    }
}
