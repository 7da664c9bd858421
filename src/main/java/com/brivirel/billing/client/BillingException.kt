/*
 * Exception that carries only an integer code and no message.
 */
package com.brivirel.billing.client

class BillingException(val code: Int) : Exception()
