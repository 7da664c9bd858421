/*
 * Starts a UniversalResponse from its DEFAULT_INSTANCE. setError calls copyOnWrite and then
 * forwards an ErrorOuterClass$Error to the instance's setError.
 */
package gateway.v1;

import com.google.protobuf.n5;
import com.google.protobuf.u7;

public final class UniversalResponseBuilder extends n5 implements u7 {
    public UniversalResponseBuilder() {
        super(UniversalResponseOuterClass$UniversalResponse.DEFAULT_INSTANCE);
    }

    public final void setError(ErrorOuterClass$Error value) {
        this.copyOnWrite();
        ((UniversalResponseOuterClass$UniversalResponse) this.instance).setError(value);
    }
}
