/*
 * Callbacks a download reports to: percent progress, completion, or the exception that stopped it.
 */
package com.zalrevik.smart.buz.util.download;

public interface DownloaderListener {
    void onDownloading(int progress);
    void onFinish();

    void onFail(Exception e);
}
