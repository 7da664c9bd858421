/*
 * Builds an Error message starting from its default instance; setParseFailureText fills in a fixed
 * gateway parse-failure text.
 */
package gateway.v1;

import com.google.protobuf.n5;
import com.google.protobuf.u7;

public final class ErrorResponseBuilder extends n5 implements u7 {
    public ErrorResponseBuilder() {
        super(ErrorOuterClass$Error.DEFAULT_INSTANCE);
    }

    public final void setParseFailureText() {
        copyOnWrite();
        ((ErrorOuterClass$Error) this.instance).setErrorText("ERROR: Could not parse response from gateway service");
    }
}
