package com.brivirel.android.event.braze;

import android.os.Parcelable;

import java.util.Map;

/**
 * Special source type which contains no creative information.
 */
public interface NoCreativeSource extends Parcelable {

    /**
     * Returns the creative id.
     *
     * @return the creative id.
     */
    String getCreativeId();

    /**
     * Returns parameters that defines source.
     *
     * @return parameters that defines source.
     */
    Map<String, String> getParams();
}
