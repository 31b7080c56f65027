/*
 * Brings the app's first own task to the front from any context, and does nothing when the
 * activity manager or the task list is unavailable.
 */
package com.test.liushi.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * 系统相关操作
 */
public class TgSystem {

    /**
     * 把应用的任务栈切到前台
     */
    public static void setTopApp(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return;
        }
        List<ActivityManager.AppTask> tasks = manager.getAppTasks();
        if (tasks != null && !tasks.isEmpty()) {
            tasks.get(0).moveToFront();
        }
    }
}
