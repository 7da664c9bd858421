/*
 * Supplies a FileChannel on demand, and opening it may throw IOException.
 */
package org.chromium.net;

import java.io.IOException;
import java.nio.channels.FileChannel;

public interface FileChannelSupplier {
    FileChannel do_() throws IOException;
}
