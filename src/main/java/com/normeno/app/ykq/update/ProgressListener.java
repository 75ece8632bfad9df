/*
 * Callback for download progress, giving bytes done, total, percent, a finished flag and the file
 * path.
 */
package com.normeno.app.ykq.update;

public interface ProgressListener {
    void onProgress(long downloaded, long total, int percent, boolean isFinish, String filePath);
}
