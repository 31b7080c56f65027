/*
 * Checks whether the GPS location provider is on and, when it is not, offers a dialog that sends
 * the user to the system location settings. Both ShowAlertDialog variants build the same dialog
 * through showDialog. They differ only in who starts the settings screen, which decides whether an
 * activity or a fragment gets GPS_REQUEST_CODE in onActivityResult. The shared Listener dismisses
 * the dialog on either button, and only the confirm button opens settings.
 */
package com.test.liushi.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import androidx.fragment.app.Fragment;

/**
 * GPS 开关: 检查, 以及去系统设置打开 (结果以 GPS_REQUEST_CODE 回到页面的 onActivityResult)
 */
public class GPSSettingsUtil {

    public static final int GPS_REQUEST_CODE = 1050;

    public static boolean checkGPSIsOpen(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // A missing LocationManager counts as GPS off.
        return locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * 提示打开GPS, 确定后由 activity 打开定位设置
     */
    public static void ShowAlertDialog(final Activity activity) {
        showDialog(activity).setOnTextViewClickListener(new Listener() {
            @Override
            void openSettings() {
                activity.startActivityForResult(settingsIntent(), GPS_REQUEST_CODE);
            }
        });
    }

    /**
     * 提示打开GPS, 确定后由 fragment 打开定位设置, 结果回到 fragment
     */
    public static void ShowAlertDialog(final Fragment fragment) {
        // The fragment must be attached, because its activity is the dialog's context.
        showDialog(fragment.getActivity()).setOnTextViewClickListener(new Listener() {
            @Override
            void openSettings() {
                // Started from the fragment, so the result comes back to the fragment's own
                // onActivityResult.
                fragment.startActivityForResult(settingsIntent(), GPS_REQUEST_CODE);
            }
        });
    }

    private static UniversalDialogUtil showDialog(Context context) {
        return new UniversalDialogUtil.Builder()
                .setContext(context)
                .setTitle("GPS未开启")
                .setDetail("请打开GPS定位，以便获取您的位置")
                .setConfirm("去设置")
                .setTitleVisible(true)
                .build();
    }

    private static Intent settingsIntent() {
        return new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
    }

    private abstract static class Listener implements UniversalDialogUtil.onListener {
        abstract void openSettings();

        @Override
        public void setOnCancelListener() {
        }

        @Override
        public void setOnCancelClickListener(AlertDialog dialog) {
            dialog.dismiss();
        }

        @Override
        public void setOnConfirmClickListener(AlertDialog dialog) {
            // Dismisses before leaving for settings, so the dialog is gone when the user returns;
            // the caller can then call checkGPSIsOpen again.
            dialog.dismiss();
            openSettings();
        }
    }
}
