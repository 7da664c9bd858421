/*
 * Extracts zip entries into a target directory and refuses any entry whose resolved file lands
 * outside that directory. Entries are walked lazily and paired with their destination File before
 * copying. Streams are nested in a fixed order: the archive, then each entry's input, then its
 * output file.
 */
package com.brivirel.android.web.utils;

import com.google.android.exoplayer2.upstream.p_2;
import com.google.firebase.b;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import kotlin.Pair;
import kotlin.collections.t;
import kotlin.io.k_2;
import kotlin.sequences.g_2;
import kotlin.sequences.o;
import kotlin.sequences.q_2;
import kotlin.sequences.s;

public abstract class FileUtils {
    /**
     * Extracts the archive into outputDir, or into a folder next to the archive when outputDir is null.
     */
    public static final void unzip(File file, File outputDir) throws IOException {
        // With no parent directory, absolutePath is null and the new folder resolves relative to
        // the working directory.
        if (outputDir == null) {
            File parentFile = file.getParentFile();
            String absolutePath = parentFile != null ? parentFile.getAbsolutePath() : null;
            outputDir = new File(absolutePath, k_2.h(file));
        }
        // mkdirs also creates any missing parent directories.
        if (!outputDir.exists()) {
            outputDir.mkdirs();
        }
        ZipFile zipFile = new ZipFile(file);
        try {
            // The trailing separator keeps sibling folders from matching the prefix; with base
            // /data/out/, a target /data/out2/a fails the check below.
            String basePath = outputDir.getCanonicalPath() + File.separator;
            // Builds a lazy chain over the archive entries; each element it yields is a Pair of
            // the ZipEntry and its destination File, unpacked below.
            g_2 it = new g_2(q_2.n0(new s(new s(o.d0(new t(zipFile.entries())), new FileUtilsKt$unzip$1$1(outputDir)), FileUtilsKt$unzip$1$2.INSTANCE), FileUtilsKt$unzip$1$3.INSTANCE));
            while (it.hasNext()) {
                Pair pair = (Pair) it.next();
                ZipEntry zipEntry = (ZipEntry) pair.do_;
                File target = (File) pair.final_;
                // Canonical paths resolve .. segments, so an entry named ../x under /data/out/
                // becomes /data/x and aborts the whole extraction with an IOException; files
                // already written stay on disk.
                if (!target.getCanonicalPath().startsWith(basePath)) {
                    throw new IOException("Entry is outside of the target dir: " + zipEntry.getName());
                }
                InputStream inputStream = zipFile.getInputStream(zipEntry);
                try {
                    // Opening fails if the target's parent directory does not exist.
                    FileOutputStream fileOutputStream = new FileOutputStream(target);
                    try {
                        p_2.switch_(inputStream, fileOutputStream);
                    } catch (Throwable th) {
                        b.goto_(fileOutputStream, th);
                        throw th;
                    }
                    b.goto_(fileOutputStream, null);
                } catch (Throwable th) {
                    b.goto_(inputStream, th);
                    throw th;
                }
                b.goto_(inputStream, null);
            }
        } catch (Throwable th) {
            b.goto_(zipFile, th);
            throw th;
        }
        b.goto_(zipFile, null);
    }
}
