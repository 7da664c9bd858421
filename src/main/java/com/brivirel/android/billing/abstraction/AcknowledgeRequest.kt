package com.brivirel.android.billing.abstraction

/** The purchase to acknowledge. */
class AcknowledgeRequest(val purchaseToken: String)
