/*
 * Consumer that writes one parsed MediaFile attribute into a shared builder, covering id,
 * bitrates, scaling flags, API framework, file size, media type, delivery, URL, type, dimensions
 * and codec. A selector given to the constructor picks the attribute, and accept casts the value
 * to that attribute's type before calling the setter.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.Delivery;
import com.smaato.sdk.video.vast.model.MediaFile;

public final class MediaFileSetter implements Consumer {
    public final int selector;
    public final MediaFile.Builder builder;

    public MediaFileSetter(MediaFile.Builder builder,
                           int n) {
        this.selector = n;
        this.builder = builder;
    }

    @Override
    public final void accept(Object object) {
        // Selector map: 0 id, 6 API framework, 8 media type, 10 URL and 11 type take Strings; 1
        // bitrate, 2 minimum bitrate, 3 maximum bitrate and 7 file size take Integers; 4 scalable
        // and 5 maintain aspect ratio take Booleans; 9 takes a Delivery; 12 width and 13 height
        // take Floats; any other value sets the codec String. For example, selector 12 with the
        // Float 640.0 calls setWidth with 640.0, while an Integer there throws ClassCastException.
        switch (this.selector) {
            default: {
                this.builder.setCodec((String)object);
                return;
            }
            case 13: {
                this.builder.setHeight((Float)object);
                return;
            }
            case 12: {
                this.builder.setWidth((Float)object);
                return;
            }
            case 11: {
                this.builder.setType((String)object);
                return;
            }
            case 10: {
                this.builder.setUrl((String)object);
                return;
            }
            case 9: {
                this.builder.setDelivery((Delivery)object);
                return;
            }
            case 8: {
                this.builder.setMediaType((String)object);
                return;
            }
            case 7: {
                this.builder.setFileSize((Integer)object);
                return;
            }
            case 6: {
                this.builder.setApiFramework((String)object);
                return;
            }
            case 5: {
                this.builder.setMaintainAspectRatio((Boolean)object);
                return;
            }
            case 4: {
                this.builder.setScalable((Boolean)object);
                return;
            }
            case 3: {
                this.builder.setMaxBitrate((Integer)object);
                return;
            }
            case 2: {
                this.builder.setMinBitrate((Integer)object);
                return;
            }
            case 1: {
                this.builder.setBitrate((Integer)object);
                return;
            }
            case 0: 
        }
        this.builder.setId((String)object);
    }
}
