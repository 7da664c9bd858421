/*
 * Turns a Document into the mapper's result, passing its pages, the document repository's storage
 * and the contact looked up by document id; a null input yields null.
 */
package com.brivirel.scanner.documents;

import androidx.arch.core.util.Function;

import com.brivirel.scanner.documents.db.entities.Document;
import com.brivirel.scanner.documents.entities.Contact;

public final class DocumentMappingFunction implements Function {
    public final DocumentNavigator repository;

    public DocumentMappingFunction(DocumentNavigator documentNavigator) {
        this.repository = documentNavigator;
    }

    @Override
    public final Object apply(Object obj) {
        Contact contact;
        Document document = (Document) obj;
        // The contact lookup runs only for a non-null document, so a null input never reaches the
        // contact repository.
        if (document != null) {
            contact = this.repository.contactRepository.contactForDocument(document.id);
        } else {
            contact = null;
        }
        if (document != null) {
            return com.brivirel.scanner.documents.mappers.DocumentMapper.mapDocument(document, document.getPages(), this.repository.documentRepository.storage, contact);
        }
        return null;
    }
}
