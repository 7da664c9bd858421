/*
 * Accepts an int only if ClientInfoOuterClass$Platform.forNumber maps it to a constant. A null
 * result means an unknown platform and gives false.
 */
package gateway.v1;

import com.google.protobuf.Internal;

public final class PlatformValidator
 implements Internal.EnumVerifier {
    public static final PlatformValidator INSTANCE = new PlatformValidator();
    @Override
    public final boolean isInRange(int number) {
        ClientInfoOuterClass$Platform result = 
            ClientInfoOuterClass$Platform.forNumber(number);
        return result != null;
    }
}
