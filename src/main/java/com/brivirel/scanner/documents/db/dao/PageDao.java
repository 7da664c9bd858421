package com.brivirel.scanner.documents.db.dao;

import com.airbnb.lottie.model.animatable.f;
import com.brivirel.scanner.documents.db.entities.Page;
import com.brivirel.scanner.documents.db.entities.Page_;

import io.objectbox.Box;
import io.objectbox.Property;
import io.objectbox.query.QueryBuilder;

import java.util.List;

public final class PageDao extends f {

    public PageDao(Box box) {
        super(box);
    }

    /**
     * The name is compared against pageIdProperty, ignoring case.
     */
    public Page findByName(String name) {
        QueryBuilder queryBuilder = ((Box) super.final_).query();
        Property pageIdProperty = Page_.pageIdProperty;
        QueryBuilder.StringOrder cb = QueryBuilder.StringOrder.CASE_INSENSITIVE;
        queryBuilder.equal(pageIdProperty, name, cb);
        return (Page) queryBuilder.build().public_();
    }

    public List findByDocumentId(long documentId) {
        QueryBuilder queryBuilder = ((Box) super.final_).query();
        queryBuilder.equal(Page_.documentIdProperty, documentId);
        Property numberProperty = Page_.numberProperty;
        // Flags 0 give ascending order, so pages come back by number, lowest first.
        queryBuilder.order(numberProperty, 0);
        return (List) queryBuilder.build().throw_();
    }

    public Long findIdByName(String name) {
        QueryBuilder queryBuilder = ((Box) super.final_).query();
        Property pageIdProperty = Page_.pageIdProperty;
        QueryBuilder.StringOrder cb = QueryBuilder.StringOrder.CASE_INSENSITIVE;
        queryBuilder.equal(pageIdProperty, name, cb);
        long[] ids = queryBuilder.build().findIds();
        // If several pages match case-insensitively, the first id returned wins. Null means no
        // page matched.
        return ids.length > 0 ? Long.valueOf(ids[0]) : null;
    }
}
