/*
 * Default map entry for a map keyed by string whose values are Placement messages. Its default
 * value is the Placement default instance.
 */
package gateway.v1;

import com.google.protobuf.MapEntryLite;
import com.google.protobuf.WireFormat$FieldType;

public abstract class StringPlacementEntryDefaults {
    public static final MapEntryLite placementEntryDefault = MapEntryLite.newDefaultInstance(WireFormat$FieldType.STRING, "", WireFormat$FieldType.MESSAGE, InitializationResponseOuterClass$Placement.getDefaultInstance());
}
