// Stand-in for OkGo's com.lzy.okgo.model.Response (library not served).
package com.lzy.okgo.model;

/**
 * What a callback gets: the HTTP code (-1 when no answer came), the converted body (null on error) and
 * okhttp's raw response (null when no answer came).
 */
public class Response<T> {
    private final int code;
    private final T body;
    private final okhttp3.Response rawResponse;

    public Response(int code, T body, okhttp3.Response rawResponse) {
        this.code = code;
        this.body = body;
        this.rawResponse = rawResponse;
    }

    public int code() {
        return code;
    }

    public T body() {
        return body;
    }

    public okhttp3.Response getRawResponse() {
        return rawResponse;
    }
}
