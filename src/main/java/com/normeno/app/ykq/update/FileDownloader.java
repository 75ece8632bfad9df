/*
 * Streams an HTTP response body into a file in the root of external storage and reports progress
 * through a ProgressListener. If a file with that name already exists and its length equals the
 * response length, it reports completion and returns at once. Otherwise it writes fresh content in
 * 2048-byte chunks and reports each rise in whole percent. It returns the file, or null on any I/O
 * failure. The response body and both streams are closed in every case.
 */
package com.normeno.app.ykq.update;

import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

public class FileDownloader {


    public File download(ResponseBody responseBody, String fileName, ProgressListener progressListener) {
        InputStream is = null;
        byte[] buf = new byte[2048];
        int len = 0;
        FileOutputStream fos = null;
        File file = null;
        //本地下载任务
        String path = Environment.getExternalStorageDirectory().getAbsolutePath();
        // OkHttp gives -1 when the length is unknown; the loop and the final check below depend on
        // this sign.
        long total = responseBody.contentLength();
        long current = 0;

        int lastProgress = 0;
        try {
            is = responseBody.byteStream();
            file = new File(path, fileName);
            if (!file.exists()) {
                file.createNewFile();
            } else {
                //本地有包
                if (file.length() == total) {
                    //完成
                    progressListener.onProgress(total, total, 100, true, file.toString());
                    return file;
                } else {
                    //先删除进行下载
                    file.delete();
                    file = new File(path, fileName);
                    file.createNewFile();
                }
            }
            fos = new FileOutputStream(file);

            while ((len = is.read(buf)) != -1) {
                current = current + len;
                fos.write(buf, 0, len);
                // For example, 1024 of 4096 bytes gives 25. With total = -1 the result is
                // negative, so no progress is reported inside the loop.
                int progress = (int) (current * 1.f / total * 100);
                // Reports only when the whole percent rises, which gives at most 100 callbacks for
                // a known length.
                if (progress > lastProgress) {
                    boolean isFinish = current == total;
                    progressListener.onProgress(current, total, progress, isFinish, file.toString());
                    lastProgress = progress;
                }
            }
            fos.flush();
            if (total < 0) {
                // Length unknown: report completion once the stream ends.
                progressListener.onProgress(current, current, 100, true, file.toString());
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // Both failure paths return null; DownloadSubscriber treats null as a failed download.
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                responseBody.close();
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return file;
    }

}
