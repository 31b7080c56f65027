// Stand-in for the Luban image compressor's listener (top.zibin.luban; library not served).
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    /**
     * Called on the thread that called launch(), before compressing.
     */
    void onStart();

    /**
     * Called on the main thread with the compressed file (or the original when it was small enough).
     */
    void onSuccess(File file);

    /**
     * Called on the main thread when the image is missing or can't be decoded or written.
     */
    void onError(Throwable e);
}
