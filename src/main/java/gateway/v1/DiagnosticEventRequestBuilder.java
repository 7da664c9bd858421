/*
 * Protobuf lite builder for a diagnostic event, starting from the message's default instance. Each
 * setter first calls copyOnWrite so the builder holds its own mutable copy, then forwards the
 * value to the matching setter on that copy. Tag maps are read back as unmodifiable views and
 * filled in bulk with putAll.
 */
package gateway.v1;

import com.google.protobuf.GeneratedMessageLite$Builder;

import java.util.Collections;
import java.util.Map;

public final class DiagnosticEventRequestBuilder extends GeneratedMessageLite$Builder implements GatewayMessageOrBuilder {
    public DiagnosticEventRequestBuilder() {
        super(DiagnosticEventRequestOuterClass$DiagnosticEvent.DEFAULT_INSTANCE);
    }

    public final void setEventType3(DiagnosticEventRequestOuterClass$DiagnosticEventType diagnosticEventRequestOuterClass$DiagnosticEventType) {
        copyOnWrite();
        ((DiagnosticEventRequestOuterClass$DiagnosticEvent) this.instance).setEventType(diagnosticEventRequestOuterClass$DiagnosticEventType);
    }

    /**
     * Read-only view over the int tag map of the instance held at call time; writes must go
     * through putAllIntTags.
     */
    public final Map getIntTags() {
        return Collections.unmodifiableMap(((DiagnosticEventRequestOuterClass$DiagnosticEvent) this.instance).getIntTagsMap());
    }

    public final void setTimeValue2(double d2) {
        copyOnWrite();
        ((DiagnosticEventRequestOuterClass$DiagnosticEvent) this.instance).setTimeValue(d2);
    }

    /**
     * Merges every entry of the given map into the int tags; a key already present takes the new
     * value, so putting {"a": 1} then {"a": 2} leaves "a" mapped to 2.
     */
    public final void putAllIntTags(Map map) {
        copyOnWrite();
        ((DiagnosticEventRequestOuterClass$DiagnosticEvent) this.instance).getMutableIntTagsMap().putAll(map);
    }

    public final void setTimestamps3(TimestampsOuterClass$Timestamps timestampsOuterClass$Timestamps) {
        copyOnWrite();
        ((DiagnosticEventRequestOuterClass$DiagnosticEvent) this.instance).setTimestamps(timestampsOuterClass$Timestamps);
    }

    public final Map getStringTags() {
        return Collections.unmodifiableMap(((DiagnosticEventRequestOuterClass$DiagnosticEvent) this.instance).getStringTagsMap());
    }

    /**
     * Same merge rule as putAllIntTags, applied to the string tag map.
     */
    public final void putAllStringTags(Map map) {
        copyOnWrite();
        ((DiagnosticEventRequestOuterClass$DiagnosticEvent) this.instance).getMutableStringTagsMap().putAll(map);
    }

    public final void setCustomEventType2(String str) {
        copyOnWrite();
        ((DiagnosticEventRequestOuterClass$DiagnosticEvent) this.instance).setCustomEventType(str);
    }
}
