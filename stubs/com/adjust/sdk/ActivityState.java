// Stand-in for the Adjust SDK's ActivityState: the install uuid.
package com.adjust.sdk;

import java.io.Serializable;
import java.util.UUID;

public final class ActivityState implements Serializable {
    protected String uuid = UUID.randomUUID().toString();
}
