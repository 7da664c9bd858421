/*
 * Tells protobuf whether an int is a known connection type. isInRange is true only when forNumber
 * finds a matching constant, and false when it returns null.
 */
package gateway.v1;

import com.google.protobuf.Internal;

public final class ConnectionTypeValidator
 implements Internal.EnumVerifier {
    public static final ConnectionTypeValidator INSTANCE = new ConnectionTypeValidator();
    @Override
    public final boolean isInRange(int number) {
        DynamicDeviceInfoOuterClass$ConnectionType result = 
            DynamicDeviceInfoOuterClass$ConnectionType.forNumber(number);
        return result != null;
    }
}
