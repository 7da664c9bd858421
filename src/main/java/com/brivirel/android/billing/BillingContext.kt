package com.brivirel.android.billing

public data class BillingContext(
  val source: String,
  val context: Map<String, Any>,
) {
  // The screen id is always the same for this context
  override fun hashCode(): Int =
    ("WebSubScreen".hashCode() * 31 + source.hashCode()) * 31 + context.hashCode()

  /**
   * Reports a fixed screen id that is not stored as a property.
   */
  override fun toString(): String =
    "BillingContext(screenId=WebSubScreen, source=$source, context=$context)"
}
