/*
 * Sends the app's HTTP requests through OkGo and turns each reply into calls on a RequestCallBack.
 * Apart from getSite, each request method first checks connectivity and that the URL is non-empty.
 * On failure it reports through noNetwork or error and sends nothing; otherwise it attaches fresh
 * signing headers from getSignHeaders and tags the request with the calling Activity. Successful
 * bodies go to parseResponse, which reads the code, msg and data fields of a JSON envelope and
 * calls response only when code equals 200. Transport errors try to read a msg field from the raw
 * body and otherwise fall back to the load_error string. The shorter overloads pass null for the
 * missing params or files and delegate to the full versions.
 */
package com.test.liushi.network;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.DeleteRequest;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.test.liushi.R;
import com.test.liushi.util.EncryptUtil;
import com.test.liushi.util.JSONTools;
import com.test.liushi.util.NetworkUtil;
import com.test.liushi.util.StringUtil;
import com.yuyh.library.imgsel.utils.LogUtils;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class RequestUtil {
    public static final int CODE_NO_DATA = 2;
    /**
     * The envelope code that parseResponse treats as success. It is also the code handed to
     * response(), both there and in getSite.
     */
    public static final int CODE_SUCCESS = 200;
    /**
     * Secret mixed into the MD5 signature by getSignHeaders on every signed request. Only the
     * digest is sent, never this value itself.
     */
    private static final String PALMBLE_KEY = "YOUR_SIGN_KEY";
    //地址不正确
    private static final int ERR_ADDRESS = 901;
    //无网络
    private static final int ERR_NETWORK = 902;
    //连接超时
    private static final int ERR_TIMEOUT = 903;
    //连接异常
    private static final int ERR_CONNECT = 905;
    //服务器异常
    private static final int ERR_SERVER = 904;

    //POST请求
    static void post(final Activity activity, String url, Map<String, String> params,
                     RequestCallBack back) {
        // Delegates with files set to null, so the request carries only the form params.
        post(activity, url, params, null, back);
    }

    //GET请求
    static void get(final Activity activity, String url, Map<String, String> params,
                    final RequestCallBack mCallback) {
        //判断网络是否连接
        if (!NetworkUtil.isNetworkConnected(activity)) {
            // Nothing is queued when offline. The callback gets ERR_NETWORK (902) and the
            // localized not_net string, and error() is not called.
            mCallback.noNetwork(ERR_NETWORK, activity.getString(R.string.not_net));
            return;
        } else {
            // A second check against the specific transport. Connection types other than mobile
            // and Wi-Fi match no case and fall through to the URL check unverified.
            switch (NetworkUtil.getConnectedType(activity)) {
                case ConnectivityManager.TYPE_MOBILE:
                    //当前移动网络
                    if (!NetworkUtil.isMobileConnected(activity)) {
                        mCallback.noNetwork(ERR_NETWORK, "当前移动网络不可用，请稍后再试");
                        return;
                    }
                    break;
                case ConnectivityManager.TYPE_WIFI:
                    //当前WiFi网络
                    if (!NetworkUtil.isWifiConnected(activity)) {
                        mCallback.noNetwork(ERR_NETWORK, "当前WIFI网络不可用，请稍后再试");
                        return;
                    }
                    break;
            }
        }
        //判断请求地址是否有效
        if (!checkUrl(url, mCallback)) {
            return;
        }
        // params is dereferenced here for logging, so this overload expects a non-null map, unlike
        // getHead.
        LogUtils.i("传参" + params.toString());
        // The Activity tag lets OkGo cancel this activity's requests as a group by tag. The sign
        // headers are generated per call, so each request carries its own timestamp and random
        // string.
        OkGo.<String>get(url)//
                .tag(activity)//
                .headers(getSignHeaders(PALMBLE_KEY))
                .params(params)//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.i("请求结果" + response.body());
                        // Any reply that OkGo treats as success lands here. Whether the call
                        // counts as successful is still decided by the envelope code inside
                        // parseResponse.
                        parseResponse(activity, mCallback, response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Lets the StringCallback base run its own error handling before the body
                        // is read for a server message.
                        super.onError(response);
                        LogUtils.i("错误结果" + response.body());
                        // The catch covers each way the message lookup can fail. That includes no
                        // raw response, a body that is not JSON, or a missing msg key, since
                        // org.json's getString throws on a missing key. All of these fall back to
                        // load_error.
                        try {
                            JSONObject jsonObject =
                                    new JSONObject(response.getRawResponse().body().string());
                            // For example, a body of {"msg":"token expired"} with HTTP status 401
                            // produces error(401, "token expired").
                            String strError = jsonObject.getString("msg");
                            if (StringUtil.isEmpty(strError)) {
                                mCallback.error(response.code(),
                                        activity.getString(R.string.load_error));
                            } else {
                                mCallback.error(response.code(), strError);
                            }

                        } catch (Exception e) {
                            // The HTTP status from response.code() is passed through even on this
                            // fallback path. Callers see the transport status here, not one of the
                            // ERR_* constants.
                            mCallback.error(response.code(), activity.getString(R.string.load_error));
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                    }
                });
    }

    //POST请求
    static void post(final Activity activity, String url, Map<String, String> params, List<File> files,
                     final RequestCallBack mCallback) {
        //判断网络是否连接
        if (!NetworkUtil.isNetworkConnected(activity)) {
            mCallback.noNetwork(ERR_NETWORK, activity.getString(R.string.not_net));
            return;
        } else {
            switch (NetworkUtil.getConnectedType(activity)) {
                case ConnectivityManager.TYPE_MOBILE:
                    //当前移动网络
                    if (!NetworkUtil.isMobileConnected(activity)) {
                        mCallback.noNetwork(ERR_NETWORK, "当前移动网络不可用，请稍后再试");
                        return;
                    }
                    break;
                case ConnectivityManager.TYPE_WIFI:
                    //当前WiFi网络
                    if (!NetworkUtil.isWifiConnected(activity)) {
                        mCallback.noNetwork(ERR_NETWORK, "当前WIFI网络不可用，请稍后再试");
                        return;
                    }
                    break;
            }
        }
        //判断请求地址是否有效
        if (!checkUrl(url, mCallback)) {
            return;
        }
        LogUtils.i("传参" + params.toString());
        // Form-encoded POST. params become form fields, and each file in files is attached as a
        // multipart part under the name "file".
        OkGo.<String>post(url)//
                .tag(activity)//
                .params(params)//
                .headers(getSignHeaders(PALMBLE_KEY))
                .addFileParams("file", files)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.i("请求结果" + response.body());
                        parseResponse(activity, mCallback, response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        LogUtils.i("错误结果" + response.body());
                        try {
                            JSONObject jsonObject =
                                    new JSONObject(response.getRawResponse().body().string());
                            String strError = jsonObject.getString("msg");
                            if (StringUtil.isEmpty(strError)) {
                                mCallback.error(response.code(),
                                        activity.getString(R.string.load_error));
                            } else {
                                mCallback.error(response.code(), strError);
                            }

                        } catch (Exception e) {
                            mCallback.error(response.code(), activity.getString(R.string.load_error));
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                    }
                });
    }

    //GET请求
    static void getHead(final Activity activity, String url,
                        final RequestCallBack mCallback) {
        // Passes null params. The full getHead tolerates that: it skips the log line and hands
        // null to OkGo's params.
        getHead(activity, url, null, mCallback);
    }

    //GET请求（参数可为空）
    static void getHead(final Activity activity, String url, Map<String, String> params,
                        final RequestCallBack mCallback) {
        //判断网络是否连接
        if (!NetworkUtil.isNetworkConnected(activity)) {
            mCallback.noNetwork(ERR_NETWORK, activity.getString(R.string.not_net));
            return;
        } else {
            switch (NetworkUtil.getConnectedType(activity)) {
                case ConnectivityManager.TYPE_MOBILE:
                    //当前移动网络
                    if (!NetworkUtil.isMobileConnected(activity)) {
                        mCallback.noNetwork(ERR_NETWORK, "当前移动网络不可用，请稍后再试");
                        return;
                    }
                    break;
                case ConnectivityManager.TYPE_WIFI:
                    //当前WiFi网络
                    if (!NetworkUtil.isWifiConnected(activity)) {
                        mCallback.noNetwork(ERR_NETWORK, "当前WIFI网络不可用，请稍后再试");
                        return;
                    }
                    break;
            }
        }
        //判断请求地址是否有效
        if (!checkUrl(url, mCallback)) {
            return;
        }

        // This guard is the only difference in flow from get. It lets getHead run with no query
        // parameters at all.
        if (null != params) {
            LogUtils.i("传参" + params.toString());
        }
        // Same signed GET as get(), with headers applied before params. Header order does not
        // change the request.
        OkGo.<String>get(url).tag(activity)
                .headers(getSignHeaders(PALMBLE_KEY))//
                .params(params)//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.i("请求结果" + response.body());
                        // Routed through the same envelope parsing as the other signed requests,
                        // so a 200 HTTP reply with a non-200 code still ends in error().
                        parseResponse(activity, mCallback, response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        LogUtils.i("错误结果" + response.body());
                        try {
                            JSONObject jsonObject =
                                    new JSONObject(response.getRawResponse().body().string());
                            String strError = jsonObject.getString("msg");
                            if (StringUtil.isEmpty(strError)) {
                                mCallback.error(response.code(),
                                        activity.getString(R.string.load_error));
                            } else {
                                mCallback.error(response.code(), strError);
                            }

                        } catch (Exception e) {
                            mCallback.error(response.code(), activity.getString(R.string.load_error));
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                    }
                });
    }

    //POST请求
    static void postBody(final Activity activity, String url, Map<String, String> params, RequestCallBack back) {
        // Delegates with files set to null, giving a pure JSON-body POST.
        postBody(activity, url, params, null, back);
    }

    //POST请求
    static void postBody(final Activity activity, String url, Map<String, String> params, List<File> files,
                         final RequestCallBack mCallback) {
        //判断网络是否连接
        if (!NetworkUtil.isNetworkConnected(activity)) {
            mCallback.noNetwork(ERR_NETWORK, activity.getString(R.string.not_net));
            return;
        } else {
            switch (NetworkUtil.getConnectedType(activity)) {
                case ConnectivityManager.TYPE_MOBILE:
                    //当前移动网络
                    if (!NetworkUtil.isMobileConnected(activity)) {
                        mCallback.noNetwork(ERR_NETWORK, "当前移动网络不可用，请稍后再试");
                        return;
                    }
                    break;
                case ConnectivityManager.TYPE_WIFI:
                    //当前WiFi网络
                    if (!NetworkUtil.isWifiConnected(activity)) {
                        mCallback.noNetwork(ERR_NETWORK, "当前WIFI网络不可用，请稍后再试");
                        return;
                    }
                    break;
            }
        }
        //判断请求地址是否有效
        if (!checkUrl(url, mCallback)) {
            return;
        }
        LogUtils.i("传参" + params.toString());
        // Unlike post, params are serialized with fastjson into a JSON request body via upJson
        // instead of form fields. The map {"id":"7"} is sent as the body {"id":"7"}. Files, when
        // given, are still added under "file".
        OkGo.<String>post(url)//
                .tag(activity)//
                .upJson(JSON.toJSONString(params))
                .headers(getSignHeaders(PALMBLE_KEY))
                .addFileParams("file", files)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.i("请求结果" + response.body());
                        // The parsing path is shared with every other signed request method.
                        parseResponse(activity, mCallback, response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        LogUtils.i("错误结果" + response.body());
                        try {
                            JSONObject jsonObject =
                                    new JSONObject(response.getRawResponse().body().string());
                            String strError = jsonObject.getString("msg");
                            if (StringUtil.isEmpty(strError)) {
                                mCallback.error(response.code(),
                                        activity.getString(R.string.load_error));
                            } else {
                                mCallback.error(response.code(), strError);
                            }

                        } catch (Exception e) {
                            mCallback.error(response.code(), activity.getString(R.string.load_error));
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                    }
                });
    }


    //POST请求(上传文件和参数)
    static void postBodyImage(final Activity activity, String url, Map<String, String> params, List<File> files,
                              final RequestCallBack mCallback) {
        //判断网络是否连接
        if (!NetworkUtil.isNetworkConnected(activity)) {
            mCallback.noNetwork(ERR_NETWORK, activity.getString(R.string.not_net));
            return;
        } else {
            switch (NetworkUtil.getConnectedType(activity)) {
                case ConnectivityManager.TYPE_MOBILE:
                    //当前移动网络
                    if (!NetworkUtil.isMobileConnected(activity)) {
                        mCallback.noNetwork(ERR_NETWORK, "当前移动网络不可用，请稍后再试");
                        return;
                    }
                    break;
                case ConnectivityManager.TYPE_WIFI:
                    //当前WiFi网络
                    if (!NetworkUtil.isWifiConnected(activity)) {
                        mCallback.noNetwork(ERR_NETWORK, "当前WIFI网络不可用，请稍后再试");
                        return;
                    }
                    break;
            }
        }
        //判断请求地址是否有效
        if (!checkUrl(url, mCallback)) {
            return;
        }
        LogUtils.i("传参" + params.toString());
        // Builds the same request as the five-argument post: form params, sign headers and files
        // under the "file" part name.
        OkGo.<String>post(url)//
                .tag(activity)//
                .params(params)//
                .headers(getSignHeaders(PALMBLE_KEY))
                .addFileParams("file", files)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.i("请求结果" + response.body());
                        parseResponse(activity, mCallback, response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        LogUtils.i("错误结果" + response.body());
                        try {
                            JSONObject jsonObject =
                                    new JSONObject(response.getRawResponse().body().string());
                            String strError = jsonObject.getString("msg");
                            if (StringUtil.isEmpty(strError)) {
                                mCallback.error(response.code(),
                                        activity.getString(R.string.load_error));
                            } else {
                                mCallback.error(response.code(), strError);
                            }

                        } catch (Exception e) {
                            mCallback.error(response.code(), activity.getString(R.string.load_error));
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                    }
                });
    }

    //DELETE请求
    static void deleteBody(final Activity activity, String url, Map<String, String> params, RequestCallBack back) {
        // Delegates with files set to null, so the DELETE carries only params.
        deleteBody(activity, url, params, null, back);
    }

    //DELETE请求
    static void deleteBody(final Activity activity, String url, Map<String, String> params, List<File> files,
                           final RequestCallBack mCallback) {
        //判断网络是否连接
        if (!NetworkUtil.isNetworkConnected(activity)) {
            mCallback.noNetwork(ERR_NETWORK, activity.getString(R.string.not_net));
            return;
        } else {
            switch (NetworkUtil.getConnectedType(activity)) {
                case ConnectivityManager.TYPE_MOBILE:
                    //当前移动网络
                    if (!NetworkUtil.isMobileConnected(activity)) {
                        mCallback.noNetwork(ERR_NETWORK, "当前移动网络不可用，请稍后再试");
                        return;
                    }
                    break;
                case ConnectivityManager.TYPE_WIFI:
                    //当前WiFi网络
                    if (!NetworkUtil.isWifiConnected(activity)) {
                        mCallback.noNetwork(ERR_NETWORK, "当前WIFI网络不可用，请稍后再试");
                        return;
                    }
                    break;
            }
        }
        //判断请求地址是否有效
        if (!checkUrl(url, mCallback)) {
            return;
        }
        LogUtils.i("传参" + params.toString());
        // HTTP DELETE with params and optional "file" parts. Otherwise it takes the same checks,
        // signing and reply handling as the POST variants.
        OkGo.<String>delete(url)//
                .tag(activity)//
                .params(params)//
                .headers(getSignHeaders(PALMBLE_KEY))
                .addFileParams("file", files)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.i("请求结果" + response.body());
                        parseResponse(activity, mCallback, response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        LogUtils.i("错误结果" + response.body());
                        try {
                            JSONObject jsonObject =
                                    new JSONObject(response.getRawResponse().body().string());
                            String strError = jsonObject.getString("msg");
                            if (StringUtil.isEmpty(strError)) {
                                mCallback.error(response.code(),
                                        activity.getString(R.string.load_error));
                            } else {
                                mCallback.error(response.code(), strError);
                            }

                        } catch (Exception e) {
                            mCallback.error(response.code(), activity.getString(R.string.load_error));
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                    }
                });
    }

    //解析返回JSON
    private static void parseResponse(Activity context, RequestCallBack back, String result) {
        // With no callback there is nobody to notify, so the reply is dropped without parsing.
        if (null != back) {
            // do { ... } while (false) runs exactly once and serves as a block that break can
            // leave early. Each outcome calls back exactly once and then exits.
            do {
                // An empty body is treated as a server problem: error(ERR_SERVER = 904) with a
                // fixed busy message.
                if (StringUtil.isEmpty(result)) {
                    back.error(ERR_SERVER, "The server is busy. Please try again later");
                    break;
                }
                // The envelope is read through JSONTools helpers rather than org.json getters, so
                // the three fields are looked up without the try/catch the error handlers need.
                JSONObject jsonObject = JSONTools.parseJSON(result);
                int code = JSONTools.getInt(jsonObject, "code");
                String msg = JSONTools.getString(jsonObject, "msg");
                String data = JSONTools.getString(jsonObject, "data");
                // Only an envelope code of 200 counts as success. Any other value is reported as a
                // failure, including CODE_NO_DATA (2).
                if (CODE_SUCCESS == code) {
                    LogUtils.i("请求结果成功");
                    // The callback receives the data field as a string, still JSON text if data
                    // was an object or array. Decoding it is left to the caller.
                    back.response(CODE_SUCCESS, data);
                    break;
                }
                LogUtils.i("请求结果失败");
                LogUtils.e("-------" + msg);
                // Picks the message to show. For example, {"code":500,"msg":"","data":"quota
                // reached"} has an empty msg, so data is used, giving error(500,
                // StringUtil.getStringHttp("quota reached")).
                String strMsg = msg;
                if (StringUtil.isEmpty(msg)) {
                    strMsg = StringUtil.getString(data);
                }
                // The chosen text is passed through StringUtil.getStringHttp before being
                // reported, and the envelope's own code is passed to error() unchanged.
                msg = StringUtil.getStringHttp(strMsg);
                back.error(code, msg);
            } while (false);
        }
    }

    //获取location
    static void getSite(final Activity activity, String url, Map<String, String> params,
                        final RequestCallBack mCallback) {
        // getSite skips the connectivity and URL checks and sends no sign headers. params is
        // logged directly, so it must be non-null.
        LogUtils.i("传参" + params.toString());
        // Plain GET whose reply is not the code/msg/data envelope, which is why it is parsed
        // inline instead of through parseResponse.
        OkGo.<String>get(url)//
                .tag(activity)//
                .params(params)//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.i("请求结果" + response.body());
                        do {
                            // Same do-while(false) early-exit pattern as parseResponse. An empty
                            // body yields ERR_SERVER (904).
                            if (TextUtils.isEmpty(response.body())) {
                                mCallback.error(ERR_SERVER, "The server is busy. Please try again later");
                                break;
                            }
                            try {
                                JSONObject jsonObject = JSONTools.parseJSON(response.body());
                                Log.e("onSuccess: JSONObject", jsonObject.toString());
                                // Success is signalled by infocode, not code. Only the value 10000
                                // is accepted, and any other infocode gives ERR_ADDRESS with the
                                // location-error message.
                                int code = JSONTools.getInt(jsonObject, "infocode");
                                if (10000 == code) {
                                    LogUtils.i("请求结果成功");
                                    JSONArray geocodes = jsonObject.getJSONArray("geocodes");
                                    // Takes the first geocode only. An empty geocodes array throws
                                    // here, and the catch below reports ERR_ADDRESS with the
                                    // location-exception message instead of a result.
                                    JSONObject geocode = geocodes.getJSONObject(0);
                                    Log.e("onSuccess: ", geocode.getString("location") + "=============");
                                    // The location string is delivered as the response data with
                                    // CODE_SUCCESS. For example, a first geocode with
                                    // "location":"a,b" produces response(200, "a,b").
                                    String location = StringUtil.getString(geocode.getString("location"));
                                    mCallback.response(CODE_SUCCESS, location);
                                    break;
                                }
                                LogUtils.i("请求结果失败");
                                mCallback.error(ERR_ADDRESS, "获取位置错误");
                            } catch (Exception e) {
                                e.printStackTrace();
                                // Any parse failure lands here: bad JSON, a missing geocodes or
                                // location key, or a non-array geocodes. Each is mapped to
                                // ERR_ADDRESS (901), the same code as a rejected infocode but with
                                // a different message.
                                mCallback.error(ERR_ADDRESS, "获取位置异常");
                            }
                        } while (false);

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        LogUtils.i("错误结果" + response.body());
                        try {
                            // Transport errors fall back to the same msg-or-load_error handling as
                            // the signed requests, keeping the HTTP status as the code.
                            JSONObject jsonObject = new JSONObject(response.getRawResponse().body().string());
                            String strError = jsonObject.getString("msg");
                            if (StringUtil.isEmpty(strError)) {
                                mCallback.error(response.code(), activity.getString(R.string.load_error));
                            } else {
                                mCallback.error(response.code(), strError);
                            }

                        } catch (Exception e) {
                            mCallback.error(response.code(), activity.getString(R.string.load_error));
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                    }
                });
    }

    //判断请求地址是否有效
    private static boolean checkUrl(String url, RequestCallBack back) {
        //判断请求地址是否有效
        if (TextUtils.isEmpty(url)) {
            // The callback is optional here. With null, the caller still gets false and the
            // request is abandoned silently.
            if (null != back) {
                back.error(ERR_ADDRESS, "地址错误，请检查后重试");
            }
            // Only emptiness is checked (null or ""). A malformed but non-empty URL passes and is
            // left for OkGo to fail on.
            return false;
        }

        return true;
    }

    /**
     * 获取headers
     *
     * @return headers
     */
    public static HttpHeaders getSignHeaders(String key) {
        // Builds the three headers reqtime, randomstr and sign anew on every call. That is why
        // each request method calls this inside its builder chain instead of caching the result.
        HttpHeaders headers = new HttpHeaders();
        // Milliseconds since the epoch, as a decimal string. The same string is sent in the header
        // and hashed into the signature, so both must come from this single value.
        String timestamp = String.valueOf(System.currentTimeMillis());
        // A 32-character random string from StringUtil, used alongside the timestamp so two
        // requests in the same millisecond still get different signatures.
        String randomStr = StringUtil.genRandom(32);
        headers.put("reqtime", timestamp);//时间戳
        headers.put("randomstr", randomStr);//随机字符串
        // The signature is the MD5 of timestamp, random string and key concatenated in that order
        // with no separators. With timestamp T, random string R and key K, the hashed input is
        // exactly T+R+K.
        headers.put("sign", EncryptUtil.getMD5String(timestamp + randomStr + key));//sign
        return headers;
    }

}
