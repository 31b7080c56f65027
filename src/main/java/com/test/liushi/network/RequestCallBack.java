package com.test.liushi.network;

/**
 * 请求结果回调
 */
public interface RequestCallBack {

    /**
     * 请求成功, data 为返回 JSON 的 "data" 字段文本
     */
    void response(int code, String data);

    /**
     * 请求失败或服务器拒绝
     */
    void error(int code, String msg);

    /**
     * 无网络
     */
    void noNetwork(int code, String msg);
}
