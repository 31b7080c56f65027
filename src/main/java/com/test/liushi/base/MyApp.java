/*
 * Application class that sets up the utility, HTTP and push libraries once at process start,
 * exposes itself through a static accessor, and keeps an ordered list of open activities. Pages
 * register and unregister through addActivity and finishActivity(Activity), while
 * finishActivity(Class) and finishLogin walk a copy of that list to close pages.
 */
package com.test.liushi.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.Utils;
import com.lzy.okgo.OkGo;
import com.test.liushi.network.MyRequest;
import com.test.liushi.network.RequestCallBack;
import com.test.liushi.ui.activity.LoginActivity;
import com.test.liushi.util.SpHelper;

import java.util.ArrayList;
import java.util.List;

import cc.shinichi.library.tool.ui.ToastUtil;
import cn.jpush.android.api.JPushInterface;

/**
 * Application: 初始化第三方库, 管理打开的页面
 */
public class MyApp extends Application {
    /**
     * Set in onCreate; before then getInstance returns null and getAppContext throws.
     */
    private static MyApp instance;
    // 打开的页面, BaseActivity 创建时加入, 销毁时移除
    private final List<Activity> activities = new ArrayList<>();

    public static MyApp getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored before the library calls below, so anything they trigger can already reach
        // getInstance.
        instance = this;
        Utils.init(this);
        OkGo.getInstance().init(this);
        JPushInterface.init(this);
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    /**
     * 打开的页面, 按打开顺序 (副本)
     */
    public List<Activity> getActivities() {
        return new ArrayList<>(activities);
    }

    /**
     * 页面销毁时移除
     */
    public void finishActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 关闭某一类页面
     */
    public void finishActivity(Class<?> cls) {
        // The loop walks a snapshot, so a page removing itself from the list while being finished
        // cannot disturb the iteration. The match is on the exact class, so subclasses of cls stay
        // open.
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass().equals(cls)) {
                activity.finish();
            }
        }
    }

    /**
     * 退出登录: 通知服务器, 清除登录信息, 关闭其它页面并回到登录页
     */
    public void finishLogin(final Activity activity) {
        // Only a successful server reply logs out locally; on error or no network the stored login
        // stays and a toast shows the message.
        MyRequest.outLogin(activity, new RequestCallBack() {
            @Override
            public void response(int code, String data) {
                SpHelper.clear(SpHelper.TOKEN);
                SpHelper.clear(SpHelper.DRIVER_ID);
                SpHelper.clear(SpHelper.USER_INFO);
                // The login page is started first, then every page in the snapshot, the calling
                // activity included, is finished.
                activity.startActivity(new Intent(activity, LoginActivity.class));
                for (Activity open : new ArrayList<>(activities)) {
                    open.finish();
                }
            }

            @Override
            public void error(int code, String msg) {
                ToastUtil.getInstance()._short(activity, msg);
            }

            @Override
            public void noNetwork(int code, String msg) {
                ToastUtil.getInstance()._short(activity, msg);
            }
        });
    }
}
