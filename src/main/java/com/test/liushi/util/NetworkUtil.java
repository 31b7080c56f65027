/*
 * Reports connectivity from the ConnectivityManager's active network only, fetched again on every
 * query. A missing manager or no active network gives false or -1. The Wi-Fi and mobile checks
 * look only at the type of that active network, so Wi-Fi that is switched on but not active
 * reports false.
 */
package com.test.liushi.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态
 */
public class NetworkUtil {

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    /**
     * 是否有网络连接
     */
    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    /**
     * 当前连接的类型, 无连接时为 -1
     */
    public static int getConnectedType(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // Returns a ConnectivityManager TYPE_ constant such as TYPE_WIFI; a network that exists
        // but is not available also gives -1.
        return info != null && info.isAvailable() ? info.getType() : -1;
    }

    /**
     * 移动网络是否可用
     */
    public static boolean isMobileConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.getType() == ConnectivityManager.TYPE_MOBILE && info.isAvailable();
    }

    /**
     * WIFI 是否可用
     */
    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI && info.isAvailable();
    }
}
