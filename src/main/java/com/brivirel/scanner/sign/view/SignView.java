/*
 * Signature drawing view built on the page-edit drawing base. It hands the base its own SignPaint
 * and SignPath through getPaint and getPath, so strokes are recorded into that path. The path
 * starts with an empty segment list and the stroke width starts at 2, while color and tint stay
 * null until set.
 */
package com.brivirel.scanner.sign.view;

import android.graphics.Paint;

import com.brivirel.scanner.documents.entities.sign.SignColor;
import com.brivirel.scanner.premiumPageEdit.PageEditDrawingView;
import com.brivirel.scanner.premiumPageEdit.RecordingPath;
import com.brivirel.scanner.sign.view.paint.SignPaint;
import com.brivirel.scanner.sign.view.path.SignPath;

import java.util.LinkedList;

import kotlin.jvm.functions.Function0;

public final class SignView extends PageEditDrawingView {

    public final SignPath path;
    public final SignPaint paint;
    public float strokeWidth;
    public SignColor color;
    public Integer tint;

    public SignView(float resizeRatio, Function0 onZoomChanged) {
        super(onZoomChanged);
        path = new SignPath();
        path.segments = new LinkedList<>();
        paint = new SignPaint(resizeRatio);
        strokeWidth = 2;
    }

    @Override
    public Paint getPaint() {
        return paint;
    }

    @Override
    public RecordingPath getPath() {
        return path;
    }

    /**
     * Overrides with no body and no super call, so the base class's commit step is skipped for
     * signatures.
     */
    @Override
    public void commitPath() {
    }
}
