/*
 * Builder for the session counters message that reads and writes the LoadRequests and
 * LoadRequestsAdm counts on the instance it holds.
 */
package gateway.v1;

import com.google.protobuf.GeneratedMessageLite$Builder;
import com.google.protobuf.MessageLiteOrBuilder;

public final class SessionCountersBuilder extends GeneratedMessageLite$Builder implements MessageLiteOrBuilder {
    public SessionCountersBuilder() {
        super(SessionCountersOuterClass$SessionCounters.DEFAULT_INSTANCE);
    }

    /**
     * Getters read the current instance directly and skip copyOnWrite, because reading never needs
     * a private copy.
     */
    public final int getLoadRequests2() {
        return ((SessionCountersOuterClass$SessionCounters) this.instance).getLoadRequests();
    }

    /**
     * The builder copies the message before the write so a shared instance is never changed. The
     * int is stored as given, with no range check here.
     */
    public final void setLoadRequests2(int i) {
        copyOnWrite();
        ((SessionCountersOuterClass$SessionCounters) this.instance).setLoadRequests(i);
    }

    public final int getLoadRequestsAdm2() {
        return ((SessionCountersOuterClass$SessionCounters) this.instance).getLoadRequestsAdm();
    }

    public final void setLoadRequestsAdm2(int i) {
        copyOnWrite();
        ((SessionCountersOuterClass$SessionCounters) this.instance).setLoadRequestsAdm(i);
    }
}
