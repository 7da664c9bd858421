package gateway.v1;

import com.google.protobuf.MapEntryLite;
import com.google.protobuf.WireFormat;

/**
 * The entry's defaults, an empty key and zero, apply when an entry leaves a field unset.
 */
public abstract class DefaultFieldExtensions {
    // Default entry for a map of string keys to uint32 values.
    public static final MapEntryLite tagField = MapEntryLite.newDefaultInstance(WireFormat.FieldType.STRING, "", WireFormat.FieldType.UINT32, 0);
}
