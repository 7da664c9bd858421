package org.chromium.net;

import java.io.IOException;
import java.nio.channels.FileChannel;

public interface c_2 {
    /**
     * Only d calls this, and again on its next call if an earlier call threw.
     */
    FileChannel do_() throws IOException;
}
