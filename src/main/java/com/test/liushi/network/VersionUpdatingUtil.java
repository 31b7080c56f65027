/*
 * Checks the server for a newer app build through UpdateAppManager and turns the server's JSON
 * reply into an UpdateAppBean. Both check methods build the manager the same way, with
 * OkGoUpdateHttpUtil, the shared getParams values and the accent theme color, and then call
 * checkNewApp. Each UpdateCallback.parseJson compares the server build number with the installed
 * version code. The two methods expect different reply shapes: post reads "data", "versionNum" and
 * a boolean "isMust", while postShowLoad sends a POST and reads "datas", "build" and an integer
 * "isMust".
 */
package com.test.liushi.network;

import android.graphics.Color;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.test.liushi.R;
import com.test.liushi.base.BaseActivity;
import com.test.liushi.util.AppVersion;
import com.test.liushi.util.StringUtil;
import com.test.liushi.widget.LoadingDialog;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.UpdateAppManager;
import com.vector.update_app.UpdateCallback;
import com.vector.update_app.listener.ExceptionHandler;
import com.vector.update_app.listener.IUpdateDialogFragmentListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VersionUpdatingUtil {

    /**
     * Builds a new map on each call, so a map changed during one request never reaches another.
     */
    public static Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("os", "1");
        params.put("appType", "2");
        return params;
    }

    /**
     * isShow controls the "already latest" and "unknown error" toasts; with false, the user sees
     * something only when an update exists.
     */
    public static void post(final AppCompatActivity activity, boolean isShow) {

        new UpdateAppManager
                .Builder()
                //当前Activity
                .setActivity(activity)
                .setHttpManager(new OkGoUpdateHttpUtil())
                .setUpdateUrl("http://update.example/common/app/version/get")
                .handleException(new ExceptionHandler() {
                    @Override
                    public void onException(Exception e) {
                        e.printStackTrace();
                    }
                })
                .setParams(getParams())
                .setThemeColor(Color.parseColor(activity.getString(R.color.colorAccent)))
                .setUpdateDialogFragmentListener(new IUpdateDialogFragmentListener() {
                    @Override
                    public void onUpdateNotifyDialogCancel(UpdateAppBean updateApp) {

                    }
                })
                .build()
                .checkNewApp(new UpdateCallback() {

                    @Override
                    protected UpdateAppBean parseJson(String json) {
                        UpdateAppBean updateAppBean = new UpdateAppBean();
                        Log.e("版本更新: ", json);
                        Log.e("parseJson: ", AppVersion.getAppVersionCode(activity));
                        Log.e("parseJson: ", AppVersion.getAppVersionName(activity));
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            JSONObject jsonData = jsonObject.optJSONObject("data");

                            // optInt gives 0 when "versionNum" is missing, so a missing number
                            // never beats an installed code of 0 or more. getBoolean throws
                            // JSONException when "isMust" is absent, which lands in the catch
                            // below.
                            int version = jsonData.optInt("versionNum");
                            boolean isMust = jsonData.getBoolean("isMust");
                            // The installed version code arrives as a string and is parsed here.
                            // For example, server 12 against installed "10" offers the update,
                            // while 10 against "10" takes the else branch.
                            if (version > Integer.parseInt(AppVersion.getAppVersionCode(activity))) {
                                String newVersion = jsonData.optString("version");
                                String apkUrl = jsonData.optString("apkUrl");
                                updateAppBean
                                        //（必须）是否更新Yes,No
                                        .setUpdate("Yes")
//                                                     （必须）新版本号，
                                        .setNewVersion(newVersion)
//                                                     （必须）下载地址
                                        .setApkFileUrl(StringUtil.getString(apkUrl))
                                        .setUpdateDefDialogTitle(String.format("是否升级到%s版本？", newVersion))
                                        .setUpdateLog(jsonObject.optString("discribe"))
//                                                     是否强制更新，可以不设置
                                        .setConstraint(isMust);
                            } else {
                                if (isShow) {
                                    ToastUtils.showShort("已是最新版本了~");
                                }
                            }
                        } catch (JSONException e) {
                            if (isShow) {
                                ToastUtils.showShort("未知错误~");
                            }
                            e.printStackTrace();
                        }
                        return updateAppBean;
                    }
                });
    }

    /**
     * Runs the same check as post but always gives feedback through activity.showToast. The caller
     * shows dialog beforehand; it is dismissed when the request fails and as soon as a reply
     * arrives.
     */
    public static void postShowLoad(final BaseActivity activity, final LoadingDialog dialog) {
        new UpdateAppManager
                .Builder()
                //当前Activity
                .setActivity(activity)
                .setHttpManager(new OkGoUpdateHttpUtil())
                .setUpdateUrl("http://update.example/common/app/version/get")
                .handleException(new ExceptionHandler() {
                    @Override
                    public void onException(Exception e) {
                        dialog.dismiss();
                        e.printStackTrace();
                    }
                })
                .setPost(true)
                .setParams(getParams())
                .setThemeColor(Color.parseColor(activity.getString(R.color.colorAccent)))
                .setUpdateDialogFragmentListener(new IUpdateDialogFragmentListener() {
                    @Override
                    public void onUpdateNotifyDialogCancel(UpdateAppBean updateApp) {

                    }
                })
                .build()
                .checkNewApp(new UpdateCallback() {

                    @Override
                    protected UpdateAppBean parseJson(String json) {
                        // Dismissing first closes the dialog whichever branch the parsing below
                        // takes.
                        dialog.dismiss();
                        UpdateAppBean updateAppBean = new UpdateAppBean();
                        Log.e("版本更新: ", json);
                        Log.e("parseJson: ", AppVersion.getAppVersionCode(activity));
                        Log.e("parseJson: ", AppVersion.getAppVersionName(activity));
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            JSONObject jsonData = jsonObject.optJSONObject("datas");

                            // In this reply shape the build number is "build", and a missing value
                            // gives 0.
                            int version = jsonData.optInt("build");

                            int isMust = jsonData.getInt("isMust");
                            if (version > Integer.parseInt(AppVersion.getAppVersionCode(activity))) {
                                String newVersion = jsonData.optString("version");
                                String apkUrl = jsonData.optString("apkurl");
                                // The update is forced only when isMust is exactly 1; any other
                                // value leaves it optional.
                                boolean must = isMust == 1;
                                updateAppBean
                                        //（必须）是否更新Yes,No
                                        .setUpdate("Yes")
//                                                     （必须）新版本号，
                                        .setNewVersion(newVersion)
//                                                     （必须）下载地址
                                        .setApkFileUrl(StringUtil.getString(apkUrl))
                                        .setUpdateDefDialogTitle(String.format("是否升级到%s版本？", newVersion))
                                        .setUpdateLog(jsonObject.optString("discribe"))
//                                                     是否强制更新，可以不设置
                                        .setConstraint(must);
                            } else {
                                activity.showToast("已是最新版本了~");
                            }
                        } catch (JSONException e) {
                            activity.showToast("未知错误~");
                            e.printStackTrace();
                        }
                        return updateAppBean;
                    }
                });
    }
}
