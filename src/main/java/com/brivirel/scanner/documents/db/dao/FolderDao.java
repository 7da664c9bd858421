package com.brivirel.scanner.documents.db.dao;

import com.airbnb.lottie.model.animatable.f;
import com.brivirel.scanner.documents.db.entities.Folder_;
import com.brivirel.scanner.documents.entities.Path;

import io.objectbox.Box;
import io.objectbox.Property;
import io.objectbox.query.PropertyQuery;
import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

public final class FolderDao extends f {

    public FolderDao(Box box) {
        super(box);
    }

    public boolean existsByPath(Path path) {
        Query query = buildPathQuery(path);
        return query.goto_() > 0;
    }

    public Long findIdByPath(Path path) {
        Query query = buildPathQuery(path);
        // Projects the Folder id property of the path query, so only the id is read and not the
        // whole Folder.
        Property idQueryProperty = Folder_.idProperty;
        PropertyQuery idQuery = new PropertyQuery(query, idQueryProperty);
        Long findId = (Long) query.do_(new io.objectbox.query.a_2(idQuery, 0));
        return findId;
    }

    /**
     * Matching ignores case as in DocumentDao, so "Scans/X" and "scans/x" count as one folder.
     */
    public Query buildPathQuery(Path path) {
        QueryBuilder queryBuilder = ((Box) super.final_).query();
        Property pathProperty = Folder_.pathProperty;
        QueryBuilder.StringOrder cb = QueryBuilder.StringOrder.CASE_INSENSITIVE;
        queryBuilder.equal(pathProperty, path.path, cb);
        Query query = queryBuilder.build();
        return query;
    }
}
