/*
 * Common type for every parsed condition. isValid evaluates the condition each time it is called.
 */
package com.brivirel.android.houston.targeting.expression;

public interface TargetingExpression {

    public boolean isValid();
}
