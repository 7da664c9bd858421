/*
 * Base for a GPU image filter that drives brightness, contrast, sharpness and texel-size uniforms
 * in a shader built from the two source strings. if_ looks up the uniform locations in the linked
 * program. After that, for_ and new_ queue tasks that carry the current values onto the shared do_
 * list. The tasks are only queued here, each appended under a lock on the list, and each is built
 * from this filter, a location and a value.
 */
package com.brivirel.imagefilter.gpu;

import android.opengl.GLES20;
import android.support.v4.os.d;

import java.util.LinkedList;

import jp.co.cyberagent.android.gpuimage.filter.a_2;
import jp.co.cyberagent.android.gpuimage.filter.b;

public abstract class ImageAdjustmentFilter extends b {
    public float brightness;
    /**
     * Each Location field holds a uniform location set by if_. Until if_ runs it is 0, and GL
     * returns -1 for any name the program does not contain.
     */
    public int brightnessLocation;
    public float contrast;
    public int contrastLocation;
    public int singleStepOffsetLocation;
    public int texelWidthLocation;
    public int texelHeightLocation;
    public float sharpness;
    public int sharpnessLocation;

    public ImageAdjustmentFilter(String str, String str2) {
        super(str, str2);
        // Contrast starts at 1, while brightness and sharpness keep the float default of 0.
        this.contrast = 1.0f;
    }

    /**
     * Queues brightness, contrast and sharpness in that order using the stored locations, so if_
     * must run first; if for_ is called earlier, every task targets location 0.
     */
    public final void for_() {
        this.brightness = this.brightness;
        int i = this.brightnessLocation;
        float f = this.brightness;
        a_2 brightnessTask = new a_2(this, i, f);
        LinkedList linkedList = this.do_;
        // The lock keeps appends from several threads from interleaving inside the list.
        synchronized (linkedList) {
            linkedList.addLast(brightnessTask);
        }
        this.contrast = this.contrast;
        int i2 = this.contrastLocation;
        float f2 = this.contrast;
        a_2 contrastTask = new a_2(this, i2, f2);
        LinkedList linkedList2 = this.do_;
        synchronized (linkedList2) {
            linkedList2.addLast(contrastTask);
        }
        this.sharpness = this.sharpness;
        int i3 = this.sharpnessLocation;
        float f3 = this.sharpness;
        a_2 sharpnessTask = new a_2(this, i3, f3);
        LinkedList linkedList3 = this.do_;
        synchronized (linkedList3) {
            linkedList3.addLast(sharpnessTask);
        }
    }

    @Override
    public final void if_() {
        // The base set-up runs before the lookups, which read the program id held in new_.
        super.if_();
        this.brightnessLocation = GLES20.glGetUniformLocation(this.new_, "brightness");
        this.contrastLocation = GLES20.glGetUniformLocation(this.new_, "contrast");
        this.sharpnessLocation = GLES20.glGetUniformLocation(this.new_, "sharpness");
        this.singleStepOffsetLocation = GLES20.glGetUniformLocation(this.new_, "singleStepOffset");
        this.texelWidthLocation = GLES20.glGetUniformLocation(this.new_, "texelWidth");
        this.texelHeightLocation = GLES20.glGetUniformLocation(this.new_, "texelHeight");
    }

    @Override
    public final void new_(int i, int i2) {
        // Texel size is the reciprocal of each dimension: 1080 by 1920 gives about 0.000926 and
        // 0.000521. A zero dimension gives Infinity, because float division does not throw.
        float f = 1.0f / i;
        float f2 = 1.0f / i2;
        int i3 = this.singleStepOffsetLocation;
        float[] fArr = {f, f2};
        // The offset pair is queued first, then the width and then the height, each as a separate
        // task in that order.
        d offsetTask = new d(this, i3, fArr, 3);
        LinkedList linkedList = this.do_;
        synchronized (linkedList) {
            linkedList.addLast(offsetTask);
        }
        int i4 = this.texelWidthLocation;
        a_2 widthTask = new a_2(this, i4, f);
        LinkedList linkedList2 = this.do_;
        synchronized (linkedList2) {
            linkedList2.addLast(widthTask);
        }
        int i5 = this.texelHeightLocation;
        float f3 = f2;
        a_2 heightTask = new a_2(this, i5, f3);
        LinkedList linkedList3 = this.do_;
        synchronized (linkedList3) {
            linkedList3.addLast(heightTask);
        }
    }
}
