/*
 * Builds a PDF from page image URIs on one dedicated worker thread. generate fills in the
 * defaulted arguments, checks every requested page index, resolves a PageLayout, opens a
 * PdfDocument, and then suspends while a coroutine built from these values runs on the generator's
 * dispatcher. renderPage adds one page. It loads the image through Glide at the content size and
 * centres it on the page. An optional operation can then draw the page number, and text from the
 * text blocks is drawn over the image at a very low alpha.
 */
package com.brivirel.scanner.pdf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.pdf.PdfDocument;
import android.view.Gravity;

import androidx.core.net.UriKt;

import com.brivirel.scanner.documents.entities.text.TextBlock2;
import com.brivirel.scanner.documents.entities.text.TextChar;
import com.brivirel.scanner.documents.entities.text.TextLine2;
import com.brivirel.scanner.export.singleFile.dto.IndexedPageUri;
import com.brivirel.scanner.export.singleFile.pageNumbering.PageCanvasDrawingOperation;
import com.brivirel.scanner.utils.ImageSize;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestOptions;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.ExecutorCoroutineDispatcher;
import kotlinx.coroutines.ExecutorsKt;
import kotlinx.coroutines.GlobalScope;

import timber.log.Timber;

public final class PdfGenerator {

    public final PagePaint style;
    public final ExecutorCoroutineDispatcher dispatcher;
    public final RequestManager requestManager;
    public final RequestOptions requestOptions;

    public PdfGenerator(Context context, PagePaint renderSettings) {
        style = renderSettings;
        // There is one worker thread, so all work sent to this dispatcher runs one task at a time.
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        dispatcher = ExecutorsKt.from(executorService);
        requestManager = Glide.with(context);
        // Both Glide caches are bypassed and no transformation is applied, so each load decodes
        // the source again rather than reusing an earlier bitmap.
        requestOptions = new RequestOptions()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .dontTransform();
    }

    // Bits of defaultsMask select the default value of the optional arguments
    public static Object generate(PdfGenerator pdfGenerator, List pages, int[] pagesOrder, PdfPageOptions pdfPageOptions, PageCanvasDrawingOperation pageCanvasDrawingOperation, List textPages, Continuation continuation, int defaultsMask) {
        // Bit 2 sets the order to the identity, so three pages give {0, 1, 2}. Bit 4 drops the
        // page options, bit 8 drops the drawing operation, and bit 16 uses an empty list of text
        // pages.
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
            textPages = CollectionsKt.emptyList();
        }
        // Each index must lie in 0..lastIndex. With an empty page list lastIndex is -1, so any
        // index fails before a document is created.
        for (int pageIndex : pagesOrder) {
            if (pageIndex < 0 || pageIndex > CollectionsKt.getLastIndex(pages)) {
                throw new IllegalArgumentException("Failed requirement.".toString());
            }
        }
        PageLayout pageLayout = pdfPageOptions != null ? new PageLayout(pdfPageOptions) : new PageLayout(null);
        PdfDocument pdfDocument = new PdfDocument();
        // The coroutine runs in GlobalScope, so it is not tied to the caller's scope; await
        // suspends the caller until it finishes and returns its result.
        return BuildersKt.async(GlobalScope.INSTANCE, pdfGenerator.dispatcher, CoroutineStart.DEFAULT, new PdfGenerator$generateInternal$2(pages, pdfDocument, pagesOrder, pdfGenerator, pageLayout, pageCanvasDrawingOperation, textPages, null)).await(continuation);
    }

    /**
     * On each return path this starts and finishes exactly one page, so it needs no page to be
     * open in pdfDocument. pageNumber goes into the page info, while the drawn number comes from
     * the URI's index.
     */
    public static final void renderPage(PdfGenerator pdfGenerator, PdfDocument pdfDocument, IndexedPageUri indexedPageUri, int pageNumber, PageLayout pageLayout, PageCanvasDrawingOperation pageCanvasDrawingOperation, List textBlocks) {
        pdfGenerator.getClass();
        Bitmap bitmap = null;
        try {
            if (false) {
                throw (ExecutionException) null;
            }
            RequestBuilder<Bitmap> requestBuilder = pdfGenerator.requestManager.asBitmap().load(indexedPageUri.uri).apply(pdfGenerator.requestOptions);
            requestBuilder.getClass();
            // get blocks the calling thread until Glide delivers the bitmap. An execution failure,
            // a cancellation or an interrupt leaves bitmap null.
            FutureTarget<Bitmap> target = requestBuilder.submit(pageLayout.contentWidth, pageLayout.contentHeight);
            bitmap = target.get();
        } catch (ExecutionException | CancellationException | InterruptedException ignored) {
        }
        ImageSize imageSize = pageLayout.pageSize;
        // Without a bitmap the page is still added, blank and at full page size.
        if (bitmap == null) {
            pdfDocument.finishPage(pdfDocument.startPage(new PdfDocument.PageInfo.Builder(imageSize.width, imageSize.height, pageNumber).create()));
            return;
        }
        // Ratio between the loaded bitmap and the original image, used to map text boxes
        float scale = 1.0f;
        // Only the file header is decoded, to read the original height. For example, an original
        // 3508 px tall with a loaded bitmap of 1754 px gives a scale of 0.5. A URI that is not a
        // file, or any other exception, keeps the scale at 1.
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(UriKt.toFile(indexedPageUri.uri).getAbsolutePath(), options);
            scale = (float) bitmap.getHeight() / options.outHeight;
        } catch (Exception e) {
            Timber.Forest.e("Decode error: " + e.getMessage());
            scale = 1.0f;
        }
        PdfDocument.Page startPage = pdfDocument.startPage(new PdfDocument.PageInfo.Builder(imageSize.width, imageSize.height, pageNumber).create());
        Canvas canvas = startPage.getCanvas();
        PagePaint pdfRenderSettings = pdfGenerator.style;
        pdfRenderSettings.getClass();
        Rect rect = new Rect();
        // Gravity 0 sets no pull flags, so Gravity.apply centres a bitmap-sized rect on the page
        // and the bitmap is not stretched.
        Gravity.apply(0, bitmap.getWidth(), bitmap.getHeight(), new Rect(0, 0, imageSize.width, imageSize.height), rect);
        canvas.drawBitmap(bitmap, (Rect) null, rect, pdfRenderSettings.paint);
        if (pageCanvasDrawingOperation != null) {
            // The page number is drawn over the bitmap and is one-based, so index 0 shows 1.
            pageCanvasDrawingOperation.drawPageNumber(indexedPageUri.index + 1, canvas);
        }
        float two = 2;
        float width = ((float) imageSize.width - bitmap.getWidth()) / two;
        float height = ((float) imageSize.height - bitmap.getHeight()) / two;
        if (textBlocks != null) {
            List list = textBlocks;
            if (list != null) {
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    for (TextLine2 line : (List<TextLine2>) ((TextBlock2) it.next()).lines) {
                        int index = 0;
                        for (Object element : line.elements) {
                            int nextIndex = index + 1;
                            if (index < 0) {
                                CollectionsKt.throwIndexOverflow();
                                throw null;
                            }
                            TextChar textChar = (TextChar) element;
                            // The last character of a line gets a newline and the others get a
                            // space. A character is skipped below only when its own value is
                            // blank.
                            String text = index == line.elements.size() - 1 ? textChar.value + "\n" : textChar.value + " ";
                            if (!StringsKt.isBlank(text)) {
                                // Horizontal bounds come from the character box and vertical
                                // bounds from the line box. The top edge takes the line's bottom,
                                // so drawText places the baseline on the bottom of the line.
                                RectF rectF = new RectF(scale * textChar.charBox.left + width, line.boundingBox.bottom * scale + height, scale * textChar.charBox.right + width, scale * line.boundingBox.top + height);
                                Rect textBounds = new Rect();
                                Paint paint = new Paint();
                                paint.setColor(Color.BLACK);
                                paint.setAlpha(1);
                                paint.getTextBounds(text, 0, text.length(), textBounds);
                                // Text is measured at Paint's default size of 12 and then scaled
                                // to the box width: a 30 px box and a 15 px measured width give
                                // size 24.
                                paint.setTextSize((12.0f * rectF.width()) / textBounds.width());
                                canvas.drawText(text, rectF.left, rectF.top, paint);
                            }
                            index = nextIndex;
                        }
                    }
                }
            }
        }
        pdfDocument.finishPage(startPage);
    }
}
