/*
 * Builder for the TestData message, starting from its default instance and adding no setters of
 * its own.
 */
package gateway.v1;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class TestDataBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    public TestDataBuilder() {
        super(TestDataOuterClass$TestData.DEFAULT_INSTANCE);
    }
}
