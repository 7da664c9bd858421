/*
 * Looks up Document rows by their path, matching the path text case-insensitively, and exposes one
 * document as observable LiveData. findByPath and findIdByPath both start from buildPathQuery.
 * observeByPath first resolves the id through findIdByPath, then watches that id with an ObjectBox
 * query.
 */
package com.brivirel.scanner.documents.db.dao;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.brivirel.scanner.documents.db.entities.Document;
import com.brivirel.scanner.documents.db.entities.Document_;
import com.brivirel.scanner.documents.entities.Path;

import io.objectbox.Box;
import io.objectbox.Property;
import io.objectbox.android.ObjectBoxLiveData;
import io.objectbox.query.PropertyQuery;
import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

public final class DocumentDao extends BaseDao<Document> {

    public DocumentDao(Box<Document> box) {
        super(box);
    }

    /**
     * If a document exists at this path now, the result follows that document by id, so observers
     * see its later changes, and a null value once it is removed. If none exists, a holder fixed
     * at null is returned, and a document created later at this path is not picked up.
     */
    public MutableLiveData observeByPath(Path path) {

        Long id = findIdByPath(path);
        if(id != null) {
            long docId = id;

            QueryBuilder<Document> queryBuilder = getBox().query();
            queryBuilder.equal(Document_.idQueryProperty, docId);
            Query<Document> query = queryBuilder.build();

            MediatorLiveData liveData = new MediatorLiveData<>();
            LiveData liveDocument = new ObjectBoxLiveData(query);
            // ObjectBoxLiveData emits the whole result list; only its first element is passed on,
            // and an empty list becomes null.
            liveData.addSource(liveDocument, documents -> liveData.setValue(((java.util.List) documents).isEmpty() ? null : ((java.util.List) documents).get(0)));
            return liveData;
        }

        MutableLiveData<Document> nullDocument = new MutableLiveData<>();
        nullDocument.setValue(null);
        return nullDocument;
    }

    public Document findByPath(Path path) {
        Query<Document> query = buildPathQuery(path);
        return query.findFirst();
    }

    public Long findIdByPath(Path path) {
        Query<Document> query = buildPathQuery(path);
        Property idQueryProperty = Document_.idQueryProperty;
        // Reads only the id column of the path match instead of loading the entity; observeByPath
        // treats a null result as no document.
        return query.property(idQueryProperty).findLong();
    }

    public Query<Document> buildPathQuery(Path path) {
        QueryBuilder<Document> queryBuilder = getBox().query();
        Property pathProperty = Document_.pathProperty;
        QueryBuilder.StringOrder cb = QueryBuilder.StringOrder.CASE_INSENSITIVE;
        // A case-insensitive match on the path text, so "Scans/A.pdf" and "scans/a.pdf" select the
        // same row; each call builds a fresh query.
        queryBuilder.equal(pathProperty, path.getPath(), cb);
        return queryBuilder.build();
    }
}
