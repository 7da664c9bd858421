/*
 * Protobuf lite builder for the ad data refresh response, seeded with its default instance and
 * adding no setters.
 */
package gateway.v1;

import com.google.protobuf.GeneratedMessageLite$Builder;
import com.google.protobuf.MessageLiteOrBuilder;

public final class AdDataRefreshResponseBuilder extends GeneratedMessageLite$Builder implements MessageLiteOrBuilder {
    public AdDataRefreshResponseBuilder() {
        super(AdDataRefreshResponseOuterClass$AdDataRefreshResponse.DEFAULT_INSTANCE);
    }
}
