package com.brivirel.scanner.pdf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.pdf.PdfDocument;
import android.view.Gravity;

import androidx.core.net.UriKt;

import app.callbacks.ConsentUtils;

import com.brivirel.scanner.ScannerRequestBuilder;
import com.brivirel.scanner.ScannerRequestManager;
import com.brivirel.scanner.documents.entities.Page2;
import com.brivirel.scanner.documents.entities.text.TextBlock2;
import com.brivirel.scanner.documents.entities.text.TextChar;
import com.brivirel.scanner.documents.entities.text.TextLine2;
import com.brivirel.scanner.export.singleFile.dto.IndexedPageUri;
import com.brivirel.scanner.export.singleFile.pageNumbering.PageCanvasDrawingOperation;
import com.brivirel.scanner.export.singleFile.pageNumbering.PageNumberDrawer;
import com.brivirel.scanner.utils.ImageSize;
import com.bumptech.glide.k_2;
import com.bumptech.glide.load.engine.p_2;
import com.bumptech.glide.request.g_2;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.collections.EmptyList;
import kotlin.text.m_2;

import kotlinx.coroutines.y0;
import kotlinx.coroutines.z0;

/**
 * The dispatcher is built on a single-thread executor, so work sent to it runs one task at a time.
 */
public final class PdfGenerator {

    public final PdfRenderSettings style;
    public final y0 dispatcher;
    public final ScannerRequestManager requestManager;
    public final g_2 requestOptions;

    public PdfGenerator(Context context, PdfRenderSettings renderSettings) {
        style = renderSettings;
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        dispatcher = new y0(executorService);
        requestManager = (ScannerRequestManager) com.bumptech.glide.b.for_(context).case_(context);
        requestOptions = (g_2) ((g_2) ((g_2) new g_2()
                .this_())
                .try_(p_2.do_))
                .throws_();
    }

    // Bits of defaultsMask select the default value of the optional arguments
    public static Object generate(PdfGenerator pdfGenerator, List pages, int[] pagesOrder, PdfPageOptions pdfPageOptions, PageCanvasDrawingOperation pageCanvasDrawingOperation, List textPages, kotlin.coroutines.c_2 continuation, int defaultsMask) {
        // Bit 2 defaults pagesOrder to every page in list order; three pages give {0, 1, 2}.
        if ((defaultsMask & 2) != 0) {
            int[] order = new int[pages.size()];
            int length = order.length;
            for (int index = 0; index < length; index++) {
                order[index] = index;
            }
            pagesOrder = order;
        }
        if ((defaultsMask & 4) != 0) {
            pdfPageOptions = null;
        }
        if ((defaultsMask & 8) != 0) {
            pageCanvasDrawingOperation = null;
        }
        if ((defaultsMask & 16) != 0) {
            textPages = EmptyList.do_;
        }
        // Each entry must be between 0 and the bound computed from pages, or nothing is rendered.
        // Duplicate entries pass this check.
        for (int pageIndex : pagesOrder) {
            if (pageIndex < 0 || pageIndex > com.bumptech.glide.e_2.a(pages)) {
                throw new IllegalArgumentException("Failed requirement.".toString());
            }
        }
        // With no options, the page uses the default size and has no margins.
        PageLayout pageLayout = pdfPageOptions != null ? new PageLayout(pdfPageOptions) : new PageLayout(null);
        PdfDocument pdfDocument = new PdfDocument();
        return com.google.android.exoplayer2.upstream.p_2.try_(z0.do_, pdfGenerator.dispatcher, null, new PdfGenerator$generateInternal$2(pages, pdfDocument, pagesOrder, pdfGenerator, pageLayout, pageCanvasDrawingOperation, textPages, null), 2).finally_(continuation);
    }

    /**
     * Adds exactly one page to pdfDocument: the image, an optional page number and a text layer
     * built from the page's text blocks.
     */
    public static final void renderPage(PdfGenerator pdfGenerator, PdfDocument pdfDocument, IndexedPageUri indexedPageUri, int pageNumber, PageLayout pageLayout, PageCanvasDrawingOperation pageCanvasDrawingOperation, Page2 page) {
        pdfGenerator.getClass();
        Bitmap bitmap = null;
        try {
            if (false) {
                throw (ExecutionException) null;
            }
            k_2 requestBuilder = ((ScannerRequestBuilder) pdfGenerator.requestManager.asBitmapRequest().e(indexedPageUri.uri)).applyOptions(pdfGenerator.requestOptions);
            requestBuilder.getClass();
            // The bitmap is requested at the content-area size, so the margins limit how large the
            // image is loaded.
            com.bumptech.glide.request.e_2 target = new com.bumptech.glide.request.e_2(pageLayout.contentWidth, pageLayout.contentHeight);
            requestBuilder.transient_(target, target, requestBuilder, com.bumptech.glide.util.g_2.if_);
            bitmap = (Bitmap) target.get();
        } catch (ExecutionException | CancellationException ignored) {
        }
        ImageSize imageSize = pageLayout.pageSize;
        // A failed or cancelled load still adds a blank full-size page, so every call adds exactly
        // one page.
        if (bitmap == null) {
            pdfDocument.finishPage(pdfDocument.startPage(new PdfDocument.PageInfo.Builder(imageSize.width, imageSize.height, pageNumber).create()));
            return;
        }
        // Ratio between the loaded bitmap and the original image, used to map text boxes
        float scale = 1.0f;
        // This reads only the file's bounds. A 1000 px loaded height from a 4000 px file gives a
        // scale of 0.25. Any failure keeps 1.0.
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(UriKt.do_(indexedPageUri.uri).getAbsolutePath(), options);
            scale = (float) bitmap.getHeight() / options.outHeight;
        } catch (Exception e) {
            timber.log.c_2.do_.if_(ConsentUtils.appendString("Decode error: ", e.getMessage()));
            scale = 1.0f;
        }
        PdfDocument.Page startPage = pdfDocument.startPage(new PdfDocument.PageInfo.Builder(imageSize.width, imageSize.height, pageNumber).create());
        Canvas canvas = startPage.getCanvas();
        PdfRenderSettings pdfRenderSettings = pdfGenerator.style;
        pdfRenderSettings.getClass();
        Rect rect = new Rect();
        // Gravity 0 centres the bitmap at its own size on the whole page, not on the content rect.
        Gravity.apply(0, bitmap.getWidth(), bitmap.getHeight(), new Rect(0, 0, imageSize.width, imageSize.height), rect);
        canvas.drawBitmap(bitmap, (Rect) null, rect, pdfRenderSettings.paint);
        if (pageCanvasDrawingOperation != null) {
            ((PageNumberDrawer) pageCanvasDrawingOperation).drawPageNumber(indexedPageUri.index + 1, canvas);
        }
        float two = 2;
        // These are the same centring offsets Gravity produced. A 1040 px bitmap on a 1240 px page
        // gives 100, so the text boxes line up with the drawn image.
        float width = ((float) imageSize.width - bitmap.getWidth()) / two;
        float height = ((float) imageSize.height - bitmap.getHeight()) / two;
        if (page != null) {
            List list = (List) page.fileLazy.getValue();
            if (list != null) {
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    for (TextLine2 line : (List<TextLine2>) ((TextBlock2) it.next()).lines) {
                        int index = 0;
                        for (Object element : line.elements) {
                            int nextIndex = index + 1;
                            if (index < 0) {
                                com.bumptech.glide.e_2.F();
                                throw null;
                            }
                            TextChar textChar = (TextChar) element;
                            // The last element of a line gets a newline and the others a space, so
                            // the extracted text keeps its word and line breaks.
                            String text = index == line.elements.size() - 1 ? ConsentUtils.concatStrings(textChar.value, "\n") : ConsentUtils.concatStrings(textChar.value, " ");
                            if (!m_2.Y(text)) {
                                // Char boxes set the horizontal extent and the line box sets the
                                // vertical one, each scaled and then offset. Top takes the line's
                                // bottom because drawText uses y as the baseline.
                                RectF rectF = new RectF(scale * textChar.charBox.left + width, line.boundingBox.bottom * scale + height, scale * textChar.charBox.right + width, scale * line.boundingBox.top + height);
                                Rect rect2 = new Rect();
                                Paint paint = new Paint();
                                paint.setColor(-16777216);
                                // An alpha of 1 out of 255 puts the text in the PDF while leaving
                                // it barely visible over the image.
                                paint.setAlpha(1);
                                paint.getTextBounds(text, 0, text.length(), rect2);
                                // The bounds were measured at Paint's default 12 px size. A 60 px
                                // box with a measured width of 30 gives a size of 24.
                                paint.setTextSize((12.0f * rectF.width()) / rect2.width());
                                canvas.drawText(text, rectF.left, rectF.top, paint);
                            }
                            index = nextIndex;
                        }
                    }
                }
            }
        }
        // PdfDocument allows only one open page, so this must run before the next startPage.
        pdfDocument.finishPage(startPage);
    }
}
