// Stand-in for OkGo's com.lzy.okgo.request.base.Request (library not served).
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.ResponseBody;

/**
 * One request being built. R is the concrete request type, so the chained setters keep it.
 * execute runs the call on okhttp's threads and delivers every callback on the main thread, unless
 * the call was cancelled (OkGo.cancelTag) by then.
 */
public abstract class Request<T, R extends Request> {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected final String url;
    protected Object tag;
    protected final HttpHeaders headers = new HttpHeaders();
    protected final LinkedHashMap<String, String> params = new LinkedHashMap<>();

    public Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R headers(HttpHeaders headers) {
        this.headers.getHeadersMap().putAll(headers.getHeadersMap());
        return (R) this;
    }

    /**
     * Adds the params; null adds none.
     */
    @SuppressWarnings("unchecked")
    public R params(Map<String, String> params) {
        if (params != null) {
            this.params.putAll(params);
        }
        return (R) this;
    }

    /**
     * The okhttp request for this url, params and body, without headers and tag.
     */
    protected abstract okhttp3.Request.Builder generateRequest();

    public void execute(final Callback<T> callback) {
        okhttp3.Request.Builder builder = generateRequest().tag(tag);
        for (Map.Entry<String, String> header : headers.getHeadersMap().entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        final Call call = OkGo.getInstance().getOkHttpClient().newCall(builder.build());
        deliver(call, new Runnable() {
            @Override
            public void run() {
                callback.onStart(Request.this);
            }
        });
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                // The IOException is dropped, as it is for a failed conversion below: OkGo's
                // Response carries the exception, but this one gives the callback only the code,
                // -1 here.
                error(call, callback, new Response<T>(-1, null, null));
            }

            @Override
            public void onResponse(Call c, okhttp3.Response raw) {
                if (!raw.isSuccessful()) {
                    // read the error body now, so the callback can still read it on the main thread
                    okhttp3.Response buffered;
                    try (ResponseBody body = raw.body()) {
                        buffered = raw.newBuilder()
                                .body(ResponseBody.create(body.contentType(), body.bytes())).build();
                    } catch (IOException e) {
                        buffered = null;
                    }
                    error(call, callback, new Response<T>(raw.code(), null, buffered));
                    return;
                }
                final Response<T> response;
                try {
                    response = new Response<>(raw.code(), callback.convertResponse(raw), raw);
                } catch (Exception e) {
                    error(call, callback, new Response<T>(raw.code(), null, null));
                    return;
                } finally {
                    raw.close();
                }
                deliver(call, new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(response);
                        callback.onFinish();
                    }
                });
            }
        });
    }

    private void error(Call call, final Callback<T> callback, final Response<T> response) {
        deliver(call, new Runnable() {
            @Override
            public void run() {
                callback.onError(response);
                callback.onFinish();
            }
        });
    }

    private static void deliver(final Call call, final Runnable runnable) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (!call.isCanceled()) {
                    runnable.run();
                }
            }
        });
    }
}
