package gateway.v1;

import com.google.protobuf.u7;

/**
 * Declares no members beyond u7, and DeveloperConsentOptionBuilder implements it.
 */
public interface DeveloperConsentOptionOrBuilder extends u7 {
}
