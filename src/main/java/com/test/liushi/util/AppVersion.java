/*
 * Reads this app's own version from the package manager, and the screen size from the display
 * metrics of the given context's resources. Both version getters turn a failed lookup into a fixed
 * fallback text rather than throwing.
 */
package com.test.liushi.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 版本号和屏幕尺寸
 */
public class AppVersion {

    private static PackageInfo getPackageInfo(Context context) throws PackageManager.NameNotFoundException {
        // Looks up the package the context belongs to, with no extra flags, which is enough to
        // read versionCode and versionName.
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
    }

    /**
     * 清单里的 versionCode, 以文本返回 (调用方 Integer.parseInt), 读不到时为 "0"
     */
    public static String getAppVersionCode(Context context) {
        try {
            return String.valueOf(getPackageInfo(context).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            return "0";
        }
    }

    /**
     * 清单里的 versionName, 读不到时为 ""
     */
    public static String getAppVersionName(Context context) {
        try {
            return StringUtil.getString(getPackageInfo(context).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 屏幕宽度 px
     */
    public static int getScreenWidth(Context context) {
        // Measured in pixels, not dp; divide by displayMetrics.density to get dp.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 屏幕高度 px
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
