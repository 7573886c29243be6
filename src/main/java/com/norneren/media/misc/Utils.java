package com.norneren.media.misc;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.net.URL;

public final class Utils {

    private Utils() {
    }

    /**
     * Blocking: saves url to path, making the folder dirName first. Call it off the main thread;
     * the listener is told on the main thread. Interrupting the thread stops the download as a
     * failure.
     */
    public static void DownloadFromUrl(String url, String dirName, String path, DownloadListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        main.post(listener::onStart);
        try {
            new File(dirName).mkdirs();
            try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(path)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    if (Thread.interrupted()) {
                        throw new InterruptedIOException();
                    }
                    out.write(buffer, 0, n);
                }
            }
            main.post(() -> listener.onCompleted(path));
        } catch (Exception e) {
            main.post(() -> listener.onFailed(e));
        }
    }
}
