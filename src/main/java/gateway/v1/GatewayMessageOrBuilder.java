/*
 * Marker interface with no members of its own; it adds nothing to MessageLiteOrBuilder.
 */
package gateway.v1;

import com.google.protobuf.MessageLiteOrBuilder;

public interface GatewayMessageOrBuilder extends MessageLiteOrBuilder {
}
