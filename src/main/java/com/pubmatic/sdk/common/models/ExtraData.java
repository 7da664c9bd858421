package com.pubmatic.sdk.common.models;

import java.util.Map;

/**
 * It is a model class for ExtraData.
 */
public final class ExtraData {

    /**
     * id
     */
    public String id;

    /**
     * value
     */
    public String value;

    /**
     * extra
     */
    public Map<String, String> extras;

    /**
     * type
     */
    public String type;
}
