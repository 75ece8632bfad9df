/*
 * Turns a downloaded ResponseBody into a file and reports progress on the Android main thread.
 * onNext hands the body to FileDownloader, which writes it and calls back with progress. Each
 * callback is posted to the main thread and forwarded to the abstract onProgressUpdate. A null
 * result from FileDownloader is turned into an IOException and passed to onError, also on the main
 * thread.
 */
package com.normeno.app.ykq.update;

import android.annotation.SuppressLint;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.subscribers.ResourceSubscriber;

import java.io.IOException;

import okhttp3.ResponseBody;

public abstract class DownloadSubscriber extends ResourceSubscriber<ResponseBody> {


    /**
     * The target name only; FileDownloader places it under the external storage root.
     */
    private String fileName;

    public DownloadSubscriber(String fileName) {
        this.fileName = fileName;
    }

    @Override
    @SuppressLint("CheckResult")
    public void onNext(ResponseBody responseBody) {
        download(responseBody);
    }
    @SuppressLint("CheckResult")
    public void download(ResponseBody responseBody) {
        // The download runs on the thread that delivered onNext, and each progress callback fires
        // on that same thread.
        Object result = new FileDownloader().download(responseBody, fileName, new ProgressListener() {
            @Override
            public void onProgress(final long downloaded, final long total, final int percent, final boolean isFinish, final String filePath) {
                Observable.just(percent)
                        .distinctUntilChanged()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer() {
                            @Override
                            public void accept(@NonNull Object o) throws Exception {
                                // The int percent reaches onProgressUpdate as a float through
                                // widening, so 42 arrives as 42.0.
                                handleProgress((Integer) o);
                            }
                            public void handleProgress(@NonNull Integer percent) {
                                onProgressUpdate(downloaded, total, percent, isFinish, filePath);
                            }

                        });
            }

        });
        // A null return means FileDownloader caught an IOException, so this failure bypasses the
        // reactive error path.
        if (result == null) {
            Observable.just(new IOException("Download failed: " + fileName))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<IOException>() {
                        @Override
                        public void accept(@NonNull IOException e) throws Exception {
                            onError(e);
                        }
                    });
        }
    }
    @Override
    public void onComplete() {

    }

    @Override
    public void onError(Throwable t) {
        // The default only prints the stack trace; subclasses override it to react to failures.
        t.printStackTrace();
    }

    public abstract void onProgressUpdate(long downloaded, long total, float percent, boolean isFinish, String filePath);

}
