/*
 * Declares a LiveData source and a DocType setter for OCR consumers.
 */
package com.brivirel.scanner.ocr;

import androidx.lifecycle.LiveData;

import com.brivirel.scanner.documents.entities.DocType;

public interface OcrCallbacks {
    LiveData getLiveData();

    void setDocType(DocType docType);
}
