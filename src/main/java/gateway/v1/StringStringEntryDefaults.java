/*
 * Default entry for a protobuf map from string to string; both the key and the value default to an
 * empty string.
 */
package gateway.v1;

import com.google.protobuf.MapEntryLite;
import com.google.protobuf.WireFormat;

public abstract class StringStringEntryDefaults {
    public static final MapEntryLite STRING_ENTRY_DEFAULT = MapEntryLite.newDefaultInstance(WireFormat.FieldType.STRING, "", WireFormat.FieldType.STRING, "");
}
