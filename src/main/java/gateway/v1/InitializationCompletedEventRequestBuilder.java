/*
 * Fills in an InitializationCompletedEventRequest, starting from its DEFAULT_INSTANCE. It has two
 * setters, one for dynamic and one for static device info. Each calls copyOnWrite and then
 * forwards the value to the same-named setter on the instance, cast to the request type. The two
 * setters are independent and can be called in either order.
 */
package gateway.v1;

import com.google.protobuf.n5;
import com.google.protobuf.u7;

public final class InitializationCompletedEventRequestBuilder extends n5 implements u7 {
    public InitializationCompletedEventRequestBuilder() {
        super(InitializationCompletedEventRequestOuterClass$InitializationCompletedEventRequest.DEFAULT_INSTANCE);
    }

    public final void setDynamicDeviceInfo(DynamicDeviceInfoOuterClass$DynamicDeviceInfo value) {
        this.copyOnWrite();
        ((InitializationCompletedEventRequestOuterClass$InitializationCompletedEventRequest) this.instance).setDynamicDeviceInfo(value);
    }

    public final void setStaticDeviceInfo(StaticDeviceInfoOuterClass$StaticDeviceInfo value) {
        this.copyOnWrite();
        ((InitializationCompletedEventRequestOuterClass$InitializationCompletedEventRequest) this.instance).setStaticDeviceInfo(value);
    }
}
