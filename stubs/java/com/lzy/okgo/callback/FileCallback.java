// Stand-in for OkGo's com.lzy.okgo.callback.FileCallback (library not served).
package com.lzy.okgo.callback;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Saves the body as destDir/destFileName and hands that file on. downloadProgress is called on the
 * main thread as the bytes arrive.
 */
public abstract class FileCallback extends Callback<File> {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String destDir;
    private final String destFileName;

    public FileCallback(String destDir, String destFileName) {
        this.destDir = destDir;
        this.destFileName = destFileName;
    }

    /**
     * @param fraction the part received so far, 0 to 1 (stays 0 when the length is unknown)
     * @param total    the body's length in bytes, -1 when unknown
     */
    public void downloadProgress(float fraction, long total) {
    }

    @Override
    public File convertResponse(okhttp3.Response response) throws Exception {
        File dir = new File(destDir);
        dir.mkdirs();
        File file = new File(dir, destFileName);
        final long total = response.body().contentLength();
        long done = 0;
        byte[] buffer = new byte[8192];
        try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                done += n;
                final float fraction = total > 0 ? (float) done / total : 0;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        downloadProgress(fraction, total);
                    }
                });
            }
        }
        return file;
    }
}
