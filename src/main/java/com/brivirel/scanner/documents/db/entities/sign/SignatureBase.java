/*
 * Holds the fields shared by stored signatures: path size, a SignColor, an optional Integer color
 * and a stroke width.
 */
package com.brivirel.scanner.documents.db.entities.sign;

import com.brivirel.scanner.documents.entities.sign.SignColor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class SignatureBase {

    /**
     * Not final, so storing an object can write the assigned id back into it.
     */
    public long id;
    public final float pathWidth;
    public final float pathHeight;
    @NotNull
    public final SignColor color;
    @Nullable
    public final Integer colorInt;
    /**
     * The only field besides id that stays mutable after construction.
     */
    public float strokeWidth;

    public SignatureBase(long id, float pathWidth, float pathHeight, SignColor color, Integer colorInt, float strokeWidth) {
        this.id = id;
        this.pathWidth = pathWidth;
        this.pathHeight = pathHeight;
        this.color = color;
        this.colorInt = colorInt;
        this.strokeWidth = strokeWidth;
    }
}
