/*
 * Builder for the diagnostic event request that appends batches of events to the message and can
 * return the current batch list.
 */
package gateway.v1;

import com.google.protobuf.GeneratedMessageLite$Builder;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.Collections;
import java.util.List;

public final class DiagnosticEventRequestBuilder2 extends GeneratedMessageLite$Builder implements MessageLiteOrBuilder {
    public DiagnosticEventRequestBuilder2() {
        super(DiagnosticEventRequestOuterClass$DiagnosticEventRequest.DEFAULT_INSTANCE);
    }

    /**
     * Appends every element of the iterable after the existing batch; it does not replace the
     * batch.
     */
    public final void addAllBatch2(Iterable iterable) {
        copyOnWrite();
        ((DiagnosticEventRequestOuterClass$DiagnosticEventRequest) this.instance).addAllBatch(iterable);
    }

    public final List getBatchList2() {
        // The list is read-only, so callers cannot edit the message directly and skip copyOnWrite.
        return Collections.unmodifiableList(((DiagnosticEventRequestOuterClass$DiagnosticEventRequest) this.instance).getBatchList());
    }
}
