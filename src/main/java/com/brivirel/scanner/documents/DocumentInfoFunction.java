/*
 * Turns a database Document into an entity document: it looks up the contact by the document id,
 * then hands the pages, the repository's file helper and that contact to the mapper; a null input
 * gives null.
 */
package com.brivirel.scanner.documents;

import androidx.arch.core.util.Function;

import com.brivirel.scanner.documents.db.entities.Document;
import com.brivirel.scanner.documents.entities.Contact;
import com.brivirel.scanner.documents.mappers.DbToEntitiesMappers;

public final class DocumentInfoFunction implements Function {
    public final DocumentNavigator navigator;

    public DocumentInfoFunction(DocumentNavigator documentInfoRepository) {
        this.navigator = documentInfoRepository;
    }

    @Override
    public final Object apply(Object obj) {
        Document document = (Document) obj;
        DocumentNavigator documentInfoRepository = this.navigator;
        // The null check comes first because reading document.id on null would throw before the
        // lookup.
        Contact contact = document != null ? documentInfoRepository.contacts.findContact(document.id) : null;
        return document != null ? DbToEntitiesMappers.toDocument(document, document.getPages(), documentInfoRepository.repository.documentFiles, contact) : null;
    }
}
