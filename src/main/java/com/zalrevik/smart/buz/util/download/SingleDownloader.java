/*
 * Public entry point that passes a URL, listener and target path to a SingleDownloadExecutor and
 * forwards download and cancel to it.
 */
package com.zalrevik.smart.buz.util.download;

/**
 * 单线程下载器
 */
public class SingleDownloader {
    private SingleDownloadExecutor executor;

    public SingleDownloader(String url, DownloaderListener listener, String path) {
        executor = new SingleDownloadExecutor(url, listener, path);
    }

    public void download() {
        executor.execute();
    }

    public void cancel() {
        executor.cancel();
    }
}
