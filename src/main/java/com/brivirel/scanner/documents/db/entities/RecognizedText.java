/*
 * ObjectBox entity for one piece of recognized text, holding the text, a float area and a to-one
 * link to its Page. Equality compares the page, the area contents and the text, and ignores the
 * id. The hash uses only the area and the text, so objects that are equal also have the same hash.
 * The defaulting constructors produce id 0, an empty string and an empty array in place of missing
 * values.
 */
package com.brivirel.scanner.documents.db.entities;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.relation.ToOne;

import java.util.Arrays;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.DefaultMarker;
import unnamed.Preconditions;
import unnamed.RecognizedTextProperties;
import unnamed.UninitializedPropertyException;

@Entity
public final class RecognizedText {
    public long id;
    @NotNull
    public String text;
    @NotNull
    public float[] area;
    /**
     * RecognizedTextCursor sets this after each put. Being transient, it is skipped by Java
     * serialization.
     */
    transient BoxStore __boxStore;
    @NotNull
    public ToOne<Page> page = new ToOne(this, RecognizedTextProperties.pageRelationProperty);

    @Override
    @NotNull
    public final String toString() {
        // area is printed with its float values.
        return "RecognizedText(text='" + this.text + "', area=" + Arrays.toString(this.area) + ')';
    }

    @Override
    public final boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof RecognizedText)) {
            return false;
        } else if (this.page == null) {
            throw Preconditions.sanitizeStackTrace(new UninitializedPropertyException("lateinit property " + "page" + " has not been initialized"));
        } else {
            RecognizedText otherText = (RecognizedText)other;
            if (otherText.page == null) {
                throw Preconditions.sanitizeStackTrace(new UninitializedPropertyException("lateinit property " + "page" + " has not been initialized"));
            } else {
                return (this.page == null ? otherText.page == null : this.page.equals(otherText.page)) && Arrays.equals(this.area, otherText.area) && (this.text == null ? otherText.text == null : this.text.equals(otherText.text));
            }
        }
    }

    @Override
    public final int hashCode() {
        // The hash depends on the area contents and the text, which equality also compares.
        return 31 * Arrays.hashCode(this.area) + (this.text == null ? 0 : this.text.hashCode());
    }

    public RecognizedText(long id, @NotNull String text, @NotNull float[] area) {
        this.id = id;
        this.text = text;
        this.area = area;
    }

    // Bits of mask select the defaults for id, text and area
    public RecognizedText(long id, String text, float[] area, int mask, DefaultMarker marker) {
        // For example, mask 5 sets bits 1 and 4, which gives id 0 and an empty area but keeps the
        // text that was passed in. The marker argument is never read.
        this((mask & 1) != 0 ? 0L : id, (mask & 2) != 0 ? "" : text, (mask & 4) != 0 ? new float[0] : area);
    }

    public RecognizedText() {
        // Mask 7 sets all three bits, so the null text and area passed here become an empty string
        // and an empty array.
        this(0L, (String)null, (float[])null, 7, (DefaultMarker)null);
    }


}
