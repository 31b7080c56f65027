/*
 * Answers questions about the running app from the list of open activities that MyApp keeps:
 * whether an activity of a given class is still open, and which activity is on top. Activities
 * that are finishing are treated as already gone.
 */
package com.test.liushi.util;

import android.app.Activity;
import android.content.Context;

import com.test.liushi.base.MyApp;

import java.util.List;

/**
 * 应用信息和页面栈查询 (页面栈为 MyApp 记录的已打开页面)
 */
public class AppUtils {

    public static String getAppVersionName(Context context) {
        return AppVersion.getAppVersionName(context);
    }

    /**
     * 该类的页面是否还在应用的页面栈里
     */
    public static boolean isExsitMianActivity(Context context, Class<?> cls) {
        for (Activity activity : MyApp.getInstance().getActivities()) {
            if (activity.getClass().equals(cls) && !activity.isFinishing()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 栈顶 (最后打开且未关闭) 的页面是否为该类
     */
    public static boolean isForeground(Context context, String className) {
        List<Activity> activities = MyApp.getInstance().getActivities();
        // Walks from the last opened activity backwards, and the first one that is not finishing
        // decides. With activities A then B, where B is finishing, only A's class name is
        // compared.
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (!activity.isFinishing()) {
                return activity.getClass().getName().equals(className);
            }
        }
        return false;
    }
}
