package com.brivirel.android.billing.abstraction

/** Listener of a purchase's acknowledgement (the billing client's signature names it; nothing calls it). */
interface AcknowledgeCallback
