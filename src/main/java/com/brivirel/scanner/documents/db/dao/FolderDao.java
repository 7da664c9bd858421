/*
 * Finds Folder rows by path, comparing the path text case-insensitively; existsByPath and
 * findIdByPath both run the query that buildPathQuery creates fresh on each call.
 */
package com.brivirel.scanner.documents.db.dao;

import com.brivirel.scanner.documents.db.entities.Folder;
import com.brivirel.scanner.documents.db.entities.Folder_;
import com.brivirel.scanner.documents.entities.Path;

import io.objectbox.Box;
import io.objectbox.Property;
import io.objectbox.query.PropertyQuery;
import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

public final class FolderDao extends BaseDao<Folder> {

    public FolderDao(Box<Folder> box) {
        super(box);
    }

    public boolean existsByPath(Path path) {
        Query<Folder> query = buildPathQuery(path);
        // Counts every case-insensitive match, so this is true for one or more folders at the
        // path.
        return query.count() > 0;
    }

    public Long findIdByPath(Path path) {
        Query<Folder> query = buildPathQuery(path);
        Property idQueryProperty = Folder_.__ID_PROPERTY;
        // Reads only the id column of the matching folder rather than loading the entity.
        return query.property(idQueryProperty).findLong();
    }

    public Query<Folder> buildPathQuery(Path path) {
        QueryBuilder<Folder> queryBuilder = getBox().query();
        Property pathProperty = Folder_.path;
        QueryBuilder.StringOrder cb = QueryBuilder.StringOrder.CASE_INSENSITIVE;
        queryBuilder.equal(pathProperty, path.getPath(), cb);
        return queryBuilder.build();
    }
}
