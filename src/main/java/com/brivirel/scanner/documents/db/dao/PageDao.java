package com.brivirel.scanner.documents.db.dao;

import com.brivirel.scanner.documents.db.entities.Page;
import com.brivirel.scanner.documents.db.entities.Page_;

import io.objectbox.Box;
import io.objectbox.Property;
import io.objectbox.query.QueryBuilder;

import java.util.List;

public final class PageDao extends BaseDao {

    public PageDao(Box box) {
        super(box);
    }

    /**
     * The name is compared against pageIdProperty, ignoring case.
     */
    public Page findByName(String name) {
        QueryBuilder queryBuilder = getBox().query();
        Property pageIdProperty = Page_.pageId;
        QueryBuilder.StringOrder cb = QueryBuilder.StringOrder.CASE_INSENSITIVE;
        queryBuilder.equal(pageIdProperty, name, cb);
        return (Page) queryBuilder.build().findFirst();
    }

    public List findByDocumentId(long documentId) {
        QueryBuilder queryBuilder = getBox().query();
        queryBuilder.equal(Page_.documentId, documentId);
        Property numberProperty = Page_.number;
        // Flags 0 give ascending order, so pages come back by number, lowest first.
        queryBuilder.order(numberProperty, 0);
        return (List) queryBuilder.build().find();
    }

    public Long findIdByName(String name) {
        QueryBuilder queryBuilder = getBox().query();
        Property pageIdProperty = Page_.pageId;
        QueryBuilder.StringOrder cb = QueryBuilder.StringOrder.CASE_INSENSITIVE;
        queryBuilder.equal(pageIdProperty, name, cb);
        long[] ids = queryBuilder.build().findIds();
        // If several pages match case-insensitively, the first id returned wins. Null means no
        // page matched.
        return ids.length > 0 ? Long.valueOf(ids[0]) : null;
    }
}
