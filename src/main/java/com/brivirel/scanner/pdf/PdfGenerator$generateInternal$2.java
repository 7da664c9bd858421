package com.brivirel.scanner.pdf;

import android.graphics.pdf.PdfDocument;

import com.brivirel.scanner.export.singleFile.dto.IndexedPageUri;
import com.brivirel.scanner.export.singleFile.pageNumbering.PageCanvasDrawingOperation;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

/**
 * The body of PdfGenerator.generate, run on the generator's single-thread dispatcher: one PDF page
 * per entry of pagesOrder, in that order, then the document is handed back unwritten.
 */
final class PdfGenerator$generateInternal$2 implements Function2<CoroutineScope, Continuation<? super PdfDocument>, Object> {

    private final List pages;
    private final PdfDocument pdfDocument;
    private final int[] pagesOrder;
    private final PdfGenerator pdfGenerator;
    private final PageLayout pageLayout;
    private final PageCanvasDrawingOperation pageCanvasDrawingOperation;
    private final List textPages;

    PdfGenerator$generateInternal$2(List pages, PdfDocument pdfDocument, int[] pagesOrder, PdfGenerator pdfGenerator, PageLayout pageLayout, PageCanvasDrawingOperation pageCanvasDrawingOperation, List textPages, Continuation continuation) {
        this.pages = pages;
        this.pdfDocument = pdfDocument;
        this.pagesOrder = pagesOrder;
        this.pdfGenerator = pdfGenerator;
        this.pageLayout = pageLayout;
        this.pageCanvasDrawingOperation = pageCanvasDrawingOperation;
        this.textPages = textPages;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super PdfDocument> continuation) {
        int pageNumber = 0;
        for (int pageIndex : pagesOrder) {
            // A cancelled export stops between pages.
            CoroutineScopeKt.ensureActive(scope);
            // textPages holds the OCR text blocks of each page by its index; a missing entry adds
            // no text layer.
            List textBlocks = pageIndex < textPages.size() ? (List) textPages.get(pageIndex) : null;
            PdfGenerator.renderPage(pdfGenerator, pdfDocument, (IndexedPageUri) pages.get(pageIndex), pageNumber++, pageLayout, pageCanvasDrawingOperation, textBlocks);
        }
        return pdfDocument;
    }
}
