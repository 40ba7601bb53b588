package com.solmelio.gansu.common.net.download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies a download into its file, reporting progress; total is -1 where the length is unknown.
 */
public final class DownloadTask {

    public interface Callbacks {
        interface ProgressCallback {
            void onProgress(long current, long total, boolean done);
        }
    }

    public static void copy(InputStream in, long total, File file, Callbacks.ProgressCallback callback)
            throws IOException {
        long current = 0;
        try (OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int read; (read = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, read);
                current += read;
                if (callback != null) {
                    callback.onProgress(current, total, false);
                }
            }
        }
        if (callback != null) {
            callback.onProgress(current, total, true);
        }
    }
}
