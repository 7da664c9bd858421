/*
 * Fills a timestamps message with a session timestamp passed as a long and a protobuf Timestamp
 * message. Each write is preceded by copyOnWrite, so messages built earlier keep their values.
 */
package gateway.v1;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Timestamp;
import com.google.protobuf.u7;

public final class TimestampsBuilder extends GeneratedMessageLite.Builder
 implements u7 {
    public TimestampsBuilder() {
        super(TimestampsOuterClass$Timestamps.DEFAULT_INSTANCE);
    }
    
    public final void setSessionTimestamp(long value) {
        copyOnWrite();
        ((TimestampsOuterClass$Timestamps)instance).setSessionTimestamp(value);
    }
    public final void setTimestamp2(Timestamp value) {
        copyOnWrite();
        ((TimestampsOuterClass$Timestamps)instance).setTimestamp(value);
    }
}
