/*
 * Downloads one URL to a local file on a private single-thread pool and reports to a listener.
 * execute submits an MTask, whose run streams the response into the file in 1024-byte chunks and
 * calls the listener from the pool thread. cancel interrupts that task and shuts the pool down.
 */
package com.zalrevik.smart.buz.util.download;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 单线程下载实现
 */
public class SingleDownloadExecutor {
    private String url;
    private DownloaderListener listener;
    private String path;
    /**
     * Each instance has its own pool. Once cancel has shut it down, the pool rejects any further
     * execute.
     */
    private ExecutorService service = newService();
    private Future currentFuture;

    SingleDownloadExecutor(String url, DownloaderListener listener, String path) {
        this.url = url;
        this.listener = listener;
        this.path = path;
    }

    void execute() {
        currentFuture = service.submit(new MTask());
    }

    void cancel() {
        // Before execute there is nothing to cancel.
        if (currentFuture == null) return;

        // Interrupting the worker ends the read loop at its next interrupt check.
        currentFuture.cancel(true);
        service.shutdown();
    }

    private static ExecutorService newService() {
        ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 1L, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<Runnable>());
        // Lets the only thread end after 1 ms idle, so a finished download leaves no thread
        // behind.
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }

    private static void closeQuietly(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }


    /**
     * Here it is only submitted to the pool as a Runnable and is not started as a thread itself.
     */
    class MTask extends Thread {

        @Override
        public void run() {
            HttpURLConnection httpConn = null;
            InputStream inputStream = null;
            FileOutputStream fos = null;
            try {
                URL _url = new URL(url);
                httpConn = (HttpURLConnection) _url.openConnection();

                httpConn.setConnectTimeout(3 * 1000);
                httpConn.connect();

                inputStream = httpConn.getInputStream();
                int contentLength = httpConn.getContentLength();
                File file = new File(path);
                fos = new FileOutputStream(file);

                byte[] buff = new byte[1024];
                int len, downloadedLen = 0;
                // When interrupted, the loop ends without calling any listener method, and the
                // streams are then closed.
                while (!Thread.currentThread().isInterrupted()) {
                    len = inputStream.read(buff);
                    if (len < 0) {
                        listener.onFinish();
                        break;
                    }

                    downloadedLen += len;

                    // Progress is reported before the chunk is written. For example, 512 of 2048
                    // bytes gives 512 / 2048 * 100 = 25.
                    listener.onDownloading((int)((float) downloadedLen / contentLength * 100f));
                    fos.write(buff, 0, len);
                }

                fos.close();
                inputStream.close();
                httpConn.disconnect();

            } catch (Exception e) {
                listener.onFail(e);
                e.printStackTrace();
            } finally {
                // These calls cover the error path. After the explicit closes above, closing again
                // does no harm and any IOException is dropped.
                closeQuietly(fos);
                closeQuietly(inputStream);
                if (httpConn != null) httpConn.disconnect();
            }
        }
    }
}
