/*
 * Describes the camera screen's arguments: an optional document path, a folder path and a flag for
 * being opened from a shortcut. The constructors resolve defaults through a bit mask and then
 * store the three values once. toBundle writes them under keys prefixed with this class's full
 * name, and the getters expose those keys so the values can be looked up again. Equality and the
 * hash use only the two paths.
 */
package com.brivirel.scanner.screen;

import android.os.Bundle;
import android.os.Parcelable;

import com.brivirel.scanner.documents.entities.Path;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.CameraScreenCompanion;
import unnamed.Screen;

public final class CameraScreen extends Screen {
    public static final CameraScreenCompanion Companion = new CameraScreenCompanion((byte) 0);
    private static final String className = CameraScreen.class.getName();
    /**
     * Each key is the fully qualified class name plus a suffix, such as the class name followed by
     * ".document_path".
     */
    private static final String documentPathKey = className + ".document_path";
    private static final String folderToPathKey = className + ".folder_to_path";
    private static final String openedFromShortcutKey = className + ".opened_from_shortcut";
    @Nullable
    public final Path documentPath;
    @NotNull
    public final Path folderPath;
    public final boolean openedFromShortcut;
    @NotNull
    private final String backStackTag;

    /**
     * The trailing byte only gives this constructor a distinct signature; its value is ignored and
     * the three arguments pass through unchanged.
     */
    public CameraScreen(Path documentPath, Path folderPath, boolean openedFromShortcut, byte marker) {
        this(documentPath, folderPath, openedFromShortcut);
    }

    public static final String getFolderToPathKey() {
        return folderToPathKey;
    }

    public static final String getOpenedFromShortcutKey() {
        return openedFromShortcutKey;
    }

    public static final String getDocumentPathKey() {
        return documentPathKey;
    }

    // Each set bit of defaultsMask replaces the matching argument by its default value
    public CameraScreen(Path documentPath, Path folderPath, boolean openedFromShortcut, int defaultsMask) {
        // Example: mask 6 has bits 2 and 4 set, so documentPath is kept, folderPath becomes
        // Path.getDefault() and openedFromShortcut becomes false.
        this((defaultsMask & 1) != 0 ? null : documentPath,
                (defaultsMask & 2) != 0 ? Path.getDefault() : folderPath,
                (defaultsMask & 4) != 0 ? false : openedFromShortcut);
    }

    private CameraScreen(Path documentPath, Path folderPath, boolean openedFromShortcut) {
        super(null);
        this.documentPath = documentPath;
        this.folderPath = folderPath;
        this.openedFromShortcut = openedFromShortcut;
        // The tag is the class name, so every camera screen shares one back stack tag.
        backStackTag = className;
    }

    @Override
    @NotNull
    public final String getBackStackTag() {
        return backStackTag;
    }

    public CameraScreen() {
        // With mask 6 the result is a null document, the default folder and false.
        this(null, null, false, 6);
    }

    @Override
    @NotNull
    public final Bundle toBundle(@NotNull Bundle bundle) {
        Bundle result = super.toBundle(bundle);
        Path documentPath = this.documentPath;
        if (documentPath != null) {
            // The document key is written only for a non-null path, so a missing key means no
            // document. The cast requires the Path to be Parcelable at runtime.
            result.putParcelable(documentPathKey, (Parcelable) documentPath);
        }
        // The folder is stored as its string form, not as a parcelable.
        result.putString(folderToPathKey, folderPath.toString());
        result.putBoolean(openedFromShortcutKey, openedFromShortcut);
        return result;
    }

    @Override
    public final boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CameraScreen)) {
            return false;
        }
        CameraScreen other = (CameraScreen) o;
        // openedFromShortcut is not compared, so screens that differ only in that flag are equal.
        if (documentPath == null ? other.documentPath == null : documentPath.equals(other.documentPath)) {
            return folderPath == null ? other.folderPath == null : folderPath.equals(other.folderPath);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Uses the same two fields as equals: (document hash, or 0 when null) × 31 + folder hash.
        // folderPath is dereferenced without a null check.
        int result = (documentPath != null ? documentPath.hashCode() : 0) * 31;
        return result + folderPath.hashCode();
    }
}
