/*
 * Records an ACTION_VARIANT event that carries the chosen variant and the group, campaign and
 * actions-group ids as nullable string entries.
 */
package com.brivirel.am4.event;

public final class ActionVariantEvent extends AmEvent {
  public final AmEventType eventType;

  public ActionVariantEvent(String variant, String groupId, String campaignId, String actionsGroupId) {
    // The one-argument AmEvent constructor passes a null source.
    super("ACTION_VARIANT");
    this.eventType = AmEventType.ACTION_VARIANT;
    putNullableString("variant", variant);
    putNullableString("group_id", groupId);
    putNullableString("campaign_id", campaignId);
    putNullableString("actions_group_id", actionsGroupId);
  }

  @Override
  public final AmEventType getEventType() {
    return this.eventType;
  }
}
