/*
 * Marker type with no members. RuleExpression stores its operator under this type.
 */
package com.brivirel.android.houston.targeting.expression.rule;

public interface RuleTag {
}
