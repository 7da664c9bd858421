package gateway.v1;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Declares no members beyond MessageLiteOrBuilder, and DeveloperConsentOptionBuilder implements it.
 */
public interface DeveloperConsentOptionOrBuilder extends MessageLiteOrBuilder {
}
