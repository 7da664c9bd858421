/*
 * Records an ACTION event. Its data holds the action's id and lowercased type name, plus the
 * group, campaign, actions-group and spot ids, each as a nullable string entry.
 */
package com.brivirel.am4.event;

import com.brivirel.am4.core.model.Action;

import java.util.Locale;

public final class ActionEvent extends AmEvent {
  public final AmEventType eventType = AmEventType.ACTION;
  
  public ActionEvent(Action action, String groupId, String campaignId, String actionsGroupId, String spot) {
    super("ACTION", null);
    putNullableString("action_id", action.getId());
    // Locale.US keeps the lowercasing the same on every device, for example under a Turkish
    // locale.
    putNullableString("action_type", action.getType().name().toLowerCase(Locale.US));
    putNullableString("group_id", groupId);
    putNullableString("campaign_id", campaignId);
    putNullableString("actions_group_id", actionsGroupId);
    putNullableString("spot", spot);
  }

  @Override
  public final AmEventType getEventType() {
    return this.eventType;
  }
}
