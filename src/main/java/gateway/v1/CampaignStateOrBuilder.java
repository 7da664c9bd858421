/*
 * Empty read interface over MessageLiteOrBuilder, implemented by CampaignStateBuilder.
 */
package gateway.v1;

import com.google.protobuf.MessageLiteOrBuilder;

public interface CampaignStateOrBuilder extends MessageLiteOrBuilder {
}
