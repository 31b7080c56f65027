/*
 * Adapts the update library's HttpManager to OkGo. Version checks become OkGo GET or POST requests
 * whose text body or error code goes back to the library's callback, and package downloads become
 * OkGo file downloads whose start, progress, file and failure events are passed through one by
 * one.
 */
package com.test.liushi.network;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.vector.update_app.HttpManager;

import java.io.File;
import java.util.Map;

/**
 * 版本更新的网络请求 (检查版本, 下载安装包), 走 OkGo
 */
public class OkGoUpdateHttpUtil implements HttpManager {

    @Override
    public void asyncGet(String url, Map<String, String> params, final Callback callBack) {
        // GET and POST differ only in the request method; both send the map as request parameters
        // and share the same callback adapter.
        OkGo.<String>get(url).params(params).execute(stringCallback(callBack));
    }

    @Override
    public void asyncPost(String url, Map<String, String> params, final Callback callBack) {
        OkGo.<String>post(url).params(params).execute(stringCallback(callBack));
    }

    /**
     * Wraps the library callback the same way for both request kinds. On failure only the HTTP
     * status code is reported, e.g. a 404 yields the text "请求失败: 404".
     */
    private static StringCallback stringCallback(final Callback callBack) {
        return new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                callBack.onResponse(response.body());
            }

            @Override
            public void onError(Response<String> response) {
                callBack.onError("请求失败: " + response.code());
            }
        };
    }

    @Override
    public void download(String url, String path, String fileName, final FileCallback callback) {
        // The fully qualified name tells OkGo's FileCallback apart from the parameter type of the
        // same simple name. The file is saved in path under fileName.
        OkGo.<File>get(url).execute(new com.lzy.okgo.callback.FileCallback(path, fileName) {
            @Override
            public void onStart(Request<File, ? extends Request> request) {
                callback.onBefore();
            }

            @Override
            public void downloadProgress(float fraction, long total) {
                // Fraction and total are forwarded unchanged.
                callback.onProgress(fraction, total);
            }

            @Override
            public void onSuccess(Response<File> response) {
                callback.onResponse(response.body());
            }

            @Override
            public void onError(Response<File> response) {
                callback.onError("下载失败: " + response.code());
            }
        });
    }
}
