// Stand-in for OkGo's com.lzy.okgo.callback.StringCallback (library not served).
package com.lzy.okgo.callback;

/**
 * Hands the body on as text.
 */
public abstract class StringCallback extends Callback<String> {

    @Override
    public String convertResponse(okhttp3.Response response) throws Exception {
        return response.body().string();
    }
}
