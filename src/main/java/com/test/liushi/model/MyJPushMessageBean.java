package com.test.liushi.model;

import java.io.Serializable;

/**
 * 订单取消的模型: the push message handed to the order-cancel dialog. Nothing reads a field of it,
 * so it holds none.
 */
public class MyJPushMessageBean implements Serializable {
}
