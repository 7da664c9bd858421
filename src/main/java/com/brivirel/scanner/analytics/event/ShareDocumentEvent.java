/*
 * Builds the "Share Document" event describing a share or export: where it started, the target
 * service, item and page counts, page-numbering settings, protection, file size and output format.
 * The constructor hands every argument to buildMap, which fills ten fixed keys and adds "Library
 * View" only for shares started from the library. Companion helpers turn the optional NumberParams
 * into readable names, falling back to "Absent".
 */
package com.brivirel.scanner.analytics.event;

import kotlin.TuplesKt;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivirel.scanner.analytics.event.enum_.LibraryViewItem;
import com.brivirel.scanner.export.singleFile.pageNumbering.PageNumberColor;
import com.brivirel.scanner.export.singleFile.pageNumbering.PageNumberSize;
import com.brivirel.scanner.export.singleFile.pageNumbering.position.PageNumberGravity;

import java.util.Map;

import kotlin.collections.MapsKt;

import com.brivirel.scanner.export.singleFile.pageNumbering.placement.view.NumberParams;

public final class ShareDocumentEvent extends BaseScannerEvent {

    public static final Companion Companion = new Companion();

    public ShareDocumentEvent(@NonNull Source source,
                              @NonNull Receiver receiver,
                              int size,
                              int total,
                              @Nullable Boolean protectedDocument,
                              long mimeTypeBytes,
                              @NonNull Method mimeType,
                              @Nullable NumberParams settings,
                              @Nullable LibraryViewItem libraryViewItem) {
        super("Share Document", buildMap(source,
                receiver,
                size,
                total,
                protectedDocument,
                mimeTypeBytes,
                mimeType,
                settings,
                libraryViewItem
        ));
    }

    /**
     * Returns Object values, so counts and file size stay numeric while enum-valued entries depend
     * on their toString labels.
     */
    private static Map<String, Object> buildMap(@NonNull Source source,
                                                @NonNull Receiver receiver,
                                                int size,
                                                int total,
                                                @Nullable Boolean protectedDocument,
                                                long mimeTypeBytes,
                                                @NonNull Method mimeType,
                                                @Nullable NumberParams settings,
                                                @Nullable LibraryViewItem libraryViewItem) {
        // "From" and "Method" hold enum objects whose toString returns their labels, so
        // Source.Document reads as "Doc View". Service uses getValue directly. String.valueOf on
        // the Boolean gives "true", "false", or "null" when no protection value was passed.
        final Map<String, Object> params = MapsKt.mutableMapOf(
                TuplesKt.to("From", source),
                TuplesKt.to("Service", receiver.getValue()),
                TuplesKt.to("Items Count", size),
                TuplesKt.to("Pages Count", total),
                TuplesKt.to("Page Number", Companion.pageNumberGravityName(settings)),
                TuplesKt.to("Page Number Size", Companion.pageNumberSizeName(settings)),
                TuplesKt.to("Page Number Color", Companion.pageNumberColorName(settings)),
                TuplesKt.to("Document Protected", String.valueOf(protectedDocument)),
                TuplesKt.to("File Size", Long.valueOf(mimeTypeBytes)),
                TuplesKt.to("Method", mimeType)
        );
        // Library View is added only when the share came from the library and a view item is
        // known; for any other source a given item is ignored.
        if (source == Source.Library && libraryViewItem != null) {
            params.put("Library View", libraryViewItem);
        }
        return params;
    }

    /**
     * Each receiver carries a display label, and getValue and toString both return it.
     */
    public enum Receiver {
        GoogleDrive("Google Drive"),
        Mail("Mail"),
        MailMySelf("Mail to Myself"),
        QQ("QQ"),
        WeChat("WeChat"),
        Gallery("Save as image"),
        Pdf("Save as PDF"),
        Print("Print"),
        More("More"),
        ShareSheet("ShareSheet"),
        ShareLink("Share Link"),
        ShareZip("Share as Zip"),
        ShareTxt("Share As Editable TXT"),
        QR("QR");

        @NonNull
        private final String value;

        Receiver(@NonNull String value) {
            this.value = value;
        }

        @NonNull
        public final String getValue() {
            return value;
        }

        @Override
        @NonNull
        public String toString() {
            return value;
        }
    }

    /**
     * Has no getValue, so the label is reachable only through toString.
     */
    public enum Source {
        Library("Library"),
        Document("Doc View"),
        BusinessCard("Business Card"),
        ScannedQRCode("Scanned QR Code");

        @NonNull
        private final String value;

        Source(@NonNull String value) {
            this.value = value;
        }

        @Override
        @NonNull
        public String toString() {
            return value;
        }
    }

    /**
     * Labels differ from names for some constants; for example, Txt is reported as "Editable TXT"
     * and QRLink as "QR Link".
     */
    public enum Method {
        Link("Link"),
        FileCopy("File Copy"),
        PDF("PDF"),
        EditablePDF("Editable PDF"),
        Image("Image"),
        Zip("Zip"),
        Txt("Editable TXT"),

        QRText("QR Text"),
        QRLink("QR Link");

        @NonNull
        private final String value;

        Method(@NonNull String value) {
            this.value = value;
        }

        @Override
        @NonNull
        public String toString() {
            return value;
        }
    }

    public static final class Companion {

        public Companion() {
        }

        @NonNull
        public final String pageNumberColorName(@Nullable NumberParams pageNumberSettings) {
            // Returns "Absent" when either the NumberParams or its color is null; otherwise
            // returns the enum constant name.
            PageNumberColor color = pageNumberSettings != null ? pageNumberSettings.color : null;
            return color != null ? color.name() : "Absent";
        }

        @NonNull
        public final String pageNumberSizeName(@Nullable NumberParams pageNumberSettings) {
            // Applies the same rule as pageNumberColorName, to the size field.
            PageNumberSize size = pageNumberSettings != null ? pageNumberSettings.size : null;
            return size != null ? size.name() : "Absent";
        }

        @NonNull
        public final String pageNumberGravityName(@Nullable NumberParams pageNumberSettings) {
            // Applies the same rule again, to the gravity field, filling the "Page Number" key.
            PageNumberGravity gravity = pageNumberSettings != null ? pageNumberSettings.gravity : null;
            return gravity != null ? gravity.name() : "Absent";
        }

    }

}
