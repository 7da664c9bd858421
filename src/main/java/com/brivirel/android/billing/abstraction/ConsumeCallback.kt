package com.brivirel.android.billing.abstraction

/** Listener of a purchase's consumption (the billing client's signature names it; nothing calls it). */
interface ConsumeCallback
