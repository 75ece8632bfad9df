package com.normeno.app.ykq.update;

/**
 * Receives bytes so far, total bytes, percent, finished flag and file path.
 */
public interface ProgressListener {
    void onProgress(long l, long l1, int v, boolean b, String fis);
}
