/*
 * Stand-in for the SiliCompressor video compressor (com.iceteck.silicompressorr), a native codec
 * that can't be had here: on a background thread it copies the source to the destination
 * unchanged and reports start, progress and success, or failure when the copy fails.
 */
package com.iceteck.silicompressorr;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public final class VideoCompress {
    public interface CompressListener {
        void onStart();

        void onSuccess();

        void onFail();

        void onProgress(float percent);
    }

    private VideoCompress() {
    }

    public static void compressByCodeRate(String srcPath, String destPath, CompressListener listener) {
        new Thread(() -> {
            listener.onStart();
            try {
                Files.copy(new File(srcPath).toPath(), new File(destPath).toPath(),
                        StandardCopyOption.REPLACE_EXISTING);
                listener.onProgress(100f);
                listener.onSuccess();
            } catch (IOException | RuntimeException e) {
                listener.onFail();
            }
        }, "VideoCompress").start();
    }
}
