/*
 * Keeps JPush delivering to this device: it resumes push if push was stopped, and it sets the
 * alias. Both calls use the application context from MyApp.
 */
package com.test.liushi.util;

import android.content.Context;

import com.test.liushi.base.MyApp;

import cn.jpush.android.api.JPushInterface;

/**
 * 极光推送: 恢复推送, 设置别名 (司机id)
 */
public class JPushSetAlias {

    private static final int ALIAS_SEQUENCE = 1;

    /**
     * 推送被停止时恢复
     */
    public static void JPushInterfaceState() {
        Context context = MyApp.getAppContext();
        if (JPushInterface.isPushStopped(context)) {
            JPushInterface.resumePush(context);
        }
    }

    public static void setAlias(String alias) {
        // JPush returns the fixed sequence 1 in its alias callback, so that callback can be
        // matched to this call.
        JPushInterface.setAlias(MyApp.getAppContext(), ALIAS_SEQUENCE, alias);
    }
}
