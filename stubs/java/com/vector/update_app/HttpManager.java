// Stand-in for the update-app library's HttpManager (com.vector.update_app; not served): the network
// layer the app supplies.
package com.vector.update_app;

import java.io.File;
import java.io.Serializable;
import java.util.Map;

/**
 * What UpdateAppManager asks the app's network code for. Callbacks are expected on the main thread.
 */
public interface HttpManager extends Serializable {

    void asyncGet(String url, Map<String, String> params, Callback callBack);

    void asyncPost(String url, Map<String, String> params, Callback callBack);

    /**
     * Downloads url into the file path/fileName.
     */
    void download(String url, String path, String fileName, FileCallback callback);

    interface Callback {
        void onResponse(String result);

        void onError(String error);
    }

    interface FileCallback {
        /**
         * @param progress the part received so far, 0 to 1
         * @param total    the file's length in bytes
         */
        void onProgress(float progress, long total);

        void onError(String error);

        void onResponse(File file);

        void onBefore();
    }
}
