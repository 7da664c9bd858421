/*
 * Fills in an OperativeEventErrorData, starting from its DEFAULT_INSTANCE. setErrorType takes an
 * OperativeEventErrorType constant and setMessage takes a String. Each calls copyOnWrite before
 * forwarding the value to the instance.
 */
package gateway.v1;

import com.google.protobuf.n5;
import com.google.protobuf.u7;

public final class OperativeEventErrorDataBuilder extends n5 implements u7 {
    public OperativeEventErrorDataBuilder() {
        super(OperativeEventRequestOuterClass$OperativeEventErrorData.DEFAULT_INSTANCE);
    }

    public final void setErrorType(OperativeEventRequestOuterClass$OperativeEventErrorType value) {
        this.copyOnWrite();
        ((OperativeEventRequestOuterClass$OperativeEventErrorData) this.instance).setErrorType(value);
    }

    public final void setMessage(String value) {
        this.copyOnWrite();
        ((OperativeEventRequestOuterClass$OperativeEventErrorData) this.instance).setMessage(value);
    }
}
