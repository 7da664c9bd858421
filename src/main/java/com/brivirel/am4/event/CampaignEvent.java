/*
 * Records a CAMPAIGN event whose spot, group id and campaign id are stored as nullable string
 * entries; its type is always CAMPAIGN.
 */
package com.brivirel.am4.event;

public final class CampaignEvent extends AmEvent {
  public final AmEventType eventType = AmEventType.CAMPAIGN;
  public CampaignEvent(String spot, String groupId, String campaignId) {
    super("CAMPAIGN");
    putNullableString("spot", spot);
    putNullableString("group_id", groupId);
    putNullableString("campaign_id", campaignId);
  }

  @Override
  public final AmEventType getEventType() {
    return this.eventType;
  }
}
