/*
 * Gson type token for a list of strings, which InAppPurposeRule uses to parse stored purposes.
 */
package com.brivirel.am4.core.model.rule;

import java.util.List;

import com.google.gson.reflect.TypeToken;

public final class PurposeListType extends TypeToken<List<? extends String>> {
}
