/*
 * Streams an input into a file through an 8192-byte buffer. It reports progress after every chunk,
 * then once more with done set after the file is closed.
 */
package com.solmelio.gansu.common.net.download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Copies a download into its file, reporting progress (total is -1 where unknown). */
public final class DownloadTask {

    public interface Callbacks {
        interface ProgressCallback {
            void onProgress(long current, long total, boolean done);
        }
    }

    public static void copy(InputStream in, long total, File file, Callbacks.ProgressCallback callback)
            throws IOException {
        // A null callback becomes a lambda that ignores reports, so the loop needs no null checks.
        Callbacks.ProgressCallback report = callback != null ? callback : (current, size, done) -> { };
        long current = 0;
        // Any existing file is overwritten; if a read or write throws, the exception leaves before
        // the done report, so done=true follows only a full copy.
        try (OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int read; (read = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, read);
                current += read;
                report.onProgress(current, total, false);
            }
        }
        // For example, an 11-byte body with total 11 ends with (11, 11, true), while an empty
        // stream gets only (0, total, true).
        report.onProgress(current, total, true);
    }
}
