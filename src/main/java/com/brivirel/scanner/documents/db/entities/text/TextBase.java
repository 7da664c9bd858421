/*
 * Holds a reassignable id and a fixed bounding box of four int edges, all set together by the
 * constructor of each subclass.
 */
package com.brivirel.scanner.documents.db.entities.text;

/**
 * Id and bounding box shared by text entities.
 */
public abstract class TextBase {
    /**
     * Unlike the box edges, the id is not final, so it can be changed after construction.
     */
    public long id;

    public final int boundingLeft;
    public final int boundingTop;
    public final int boundingRight;
    public final int boundingBottom;

    public TextBase(long id, int boundingLeft, int boundingTop, int boundingRight, int boundingBottom) {
        this.id = id;
        this.boundingLeft = boundingLeft;
        this.boundingTop = boundingTop;
        this.boundingRight = boundingRight;
        this.boundingBottom = boundingBottom;
    }
}
