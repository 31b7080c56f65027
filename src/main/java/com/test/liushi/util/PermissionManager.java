/*
 * Runs Android runtime permission requests through one shared manager. get(...) wraps a page in a
 * Request, the chained setters add permissions, tips and a request code, and request(callback)
 * either answers at once or asks the system. A request that asks the system waits in the shared
 * pending list until the page forwards onRequestPermissionsResult here. There it is matched by
 * page and code, removed, and answered with granted or denied. The page must forward through the
 * overload for the same activity or fragment object that made the Request, because matching
 * compares that exact object.
 */
package com.test.liushi.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 运行时权限申请:
 * PermissionManager.getInstance().get(activity 或 fragment).requestPermissions(权限, 说明).requestCodes(请求码).request(回调)
 * API 23 以下回调 noM; 权限都已有回调 granted; 否则提示说明并以请求码申请, 页面须把
 * onRequestPermissionsResult 交给本类, 由结果决定 granted 或 denied.
 */
public class PermissionManager {

    /**
     * 定位权限及其说明
     */
    public static String[] locationPermissions = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};
    /**
     * Each tip belongs to the permission at the same index in locationPermissions, so the two
     * arrays must stay in the same order.
     */
    public static String[] locationPermissionTips = new String[]{
            "允许访问您的精确位置，用于显示车辆位置和导航",
            "允许访问您的大致位置，用于显示车辆位置"};

    /**
     * Created on the first getInstance call; every caller shares it and its pending list.
     */
    private static PermissionManager permissionManager;

    /**
     * 等待结果的申请
     */
    private final List<Request> pending = new ArrayList<>();

    public static PermissionManager getInstance() {
        if (permissionManager == null) {
            permissionManager = new PermissionManager();
        }
        return permissionManager;
    }

    public Request get(Activity activity) {
        return new Request(activity, null);
    }

    public Request get(Fragment fragment) {
        // The fragment's activity is used for permission checks and the toast, while the fragment
        // itself is the host that results are matched against.
        return new Request(fragment.getActivity(), fragment);
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        dispatch(activity, requestCode, grantResults);
    }

    public void onRequestPermissionsResult(Fragment fragment, int requestCode, String[] permissions, int[] grantResults) {
        dispatch(fragment, requestCode, grantResults);
    }

    /**
     * 找到同一页面同一请求码的申请, 全部允许为 granted, 否则 denied
     */
    private void dispatch(Object host, int requestCode, int[] grantResults) {
        Iterator<Request> iterator = pending.iterator();
        while (iterator.hasNext()) {
            Request request = iterator.next();
            // Only the first match is answered; addPending keeps at most one request per page and
            // code.
            if (request.host() == host && request.requestCode == requestCode) {
                // Removed before the callback runs, so each request is answered once.
                iterator.remove();
                // An empty result array counts as denied, and so does any entry that is not
                // granted, e.g. {GRANTED, DENIED} gives denied.
                boolean granted = grantResults != null && grantResults.length > 0;
                if (grantResults != null) {
                    for (int result : grantResults) {
                        if (result != PackageManager.PERMISSION_GRANTED) {
                            granted = false;
                        }
                    }
                }
                if (granted) {
                    request.callBack.granted();
                } else {
                    request.callBack.denied();
                }
                return;
            }
        }
    }

    public class Request {
        private final Activity activity;
        private final Fragment fragment;
        private String[] permissions = new String[0];
        private String[] tips = new String[0];
        private int requestCode;
        private RequestPermissionCallBack callBack;

        private Request(Activity activity, Fragment fragment) {
            this.activity = activity;
            this.fragment = fragment;
        }

        private Object host() {
            return fragment != null ? fragment : activity;
        }

        /**
         * 要申请的权限, 及与之一一对应的说明
         */
        public Request requestPermissions(String[] permissions, String[] tips) {
            this.permissions = permissions;
            this.tips = tips;
            return this;
        }

        public Request requestCodes(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public void request(RequestPermissionCallBack callBack) {
            this.callBack = callBack;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                // Before API 23 nothing is asked for or stored.
                callBack.noM();
                return;
            }
            List<String> missing = new ArrayList<>();
            List<String> missingTips = new ArrayList<>();
            // Only permissions not yet held are asked for; tips follow by index, and a permission
            // with no tip at its index adds no text.
            for (int i = 0; i < permissions.length; i++) {
                if (ContextCompat.checkSelfPermission(activity, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permissions[i]);
                    if (tips != null && i < tips.length) {
                        missingTips.add(tips[i]);
                    }
                }
            }
            // If every permission is already held, granted is called before this method returns
            // and nothing is stored.
            if (missing.isEmpty()) {
                callBack.granted();
                return;
            }
            if (!missingTips.isEmpty()) {
                // The tips of the missing permissions are shown together in one long toast, one
                // per line.
                Toast.makeText(activity, TextUtils.join("\n", missingTips), Toast.LENGTH_LONG).show();
            }
            // 同一页面同一请求码只保留最新的申请
            addPending(this);
            String[] asked = missing.toArray(new String[0]);
            // A fragment request goes through the fragment so the result comes to the fragment's
            // own callback, matching the fragment host stored in pending.
            if (fragment != null) {
                fragment.requestPermissions(asked, requestCode);
            } else {
                ActivityCompat.requestPermissions(activity, asked, requestCode);
            }
        }
    }

    private void addPending(Request request) {
        Iterator<Request> iterator = pending.iterator();
        while (iterator.hasNext()) {
            Request old = iterator.next();
            // An older request for the same page and code is dropped, so its callback is never
            // called.
            if (old.host() == request.host() && old.requestCode == request.requestCode) {
                iterator.remove();
            }
        }
        pending.add(request);
    }

    public interface RequestPermissionCallBack {
        /**
         * API 23 以下, 无需运行时申请
         */
        void noM();

        void granted();

        void denied();
    }
}
