/*
 * Extends javax.lang.model's SimpleTypeVisitor7 and declares a public map field; its constructor
 * accepts a LinkedHashMap.
 */
package com.squareup.kotlinpoet;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.lang.model.util.SimpleTypeVisitor7;

public final class i_2 extends SimpleTypeVisitor7 {
    public Map do_;

    public i_2(LinkedHashMap linkedHashMap) {
    }
}
