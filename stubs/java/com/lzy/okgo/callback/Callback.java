// Stand-in for OkGo's callback base (com.lzy.okgo.callback; library not served).
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

/**
 * Result of one request. convertResponse runs on okhttp's thread; every other method on the main
 * thread, in the order onStart, then onSuccess or onError, then onFinish.
 */
public abstract class Callback<T> {

    public void onStart(Request<T, ? extends Request> request) {
    }

    public abstract void onSuccess(Response<T> response);

    public void onError(Response<T> response) {
    }

    public void onFinish() {
    }

    /**
     * Turns a 2xx answer into the body handed to onSuccess.
     */
    public abstract T convertResponse(okhttp3.Response response) throws Exception;
}
