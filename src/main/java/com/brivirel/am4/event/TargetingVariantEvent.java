/*
 * Records a TARGETING_VARIANT event that stores the variant, group id and campaign id as nullable
 * string entries.
 */
package com.brivirel.am4.event;

public final class TargetingVariantEvent extends AmEvent {
  public final AmEventType eventType = AmEventType.TARGETING_VARIANT;

  public TargetingVariantEvent(String variant, String groupId, String campaignId) {
    super("TARGETING_VARIANT");
    putNullableString("variant", variant);
    putNullableString("group_id", groupId);
    putNullableString("campaign_id", campaignId);
  }

  @Override
  public final AmEventType getEventType() {
    return this.eventType;
  }
}
