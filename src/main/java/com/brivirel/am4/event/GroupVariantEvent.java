/*
 * Records a GROUP_VARIANT event that holds the chosen variant and the group id as nullable string
 * entries.
 */
package com.brivirel.am4.event;

public final class GroupVariantEvent extends AmEvent {
  public final AmEventType eventType = AmEventType.GROUP_VARIANT;

  public GroupVariantEvent(String variant, String groupId) {
    super("GROUP_VARIANT");
    putNullableString("variant", variant);
    putNullableString("group_id", groupId);
  }

  @Override
  public final AmEventType getEventType() {
    return this.eventType;
  }
}
