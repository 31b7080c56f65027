// Stand-in for the update-app library's UpdateAppManager (com.vector.update_app; not served): asks the
// app's HttpManager for the latest version, prompts, downloads the apk.
package com.vector.update_app;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import com.vector.update_app.listener.ExceptionHandler;
import com.vector.update_app.listener.IUpdateDialogFragmentListener;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * new UpdateAppManager.Builder()...build().checkNewApp(callback): GETs (or with setPost(true) POSTs)
 * the update url with the params through the HttpManager and hands the answer to callback.parseJson.
 * When the bean's update is "Yes" it prompts with the bean's title, new version and log: 立即更新
 * downloads the apk through the HttpManager into the activity's cache dir, showing the progress;
 * 以后再说 (or back) calls the listener's onUpdateNotifyDialogCancel. A constraint update can't be
 * declined. Network and parse failures go to the ExceptionHandler.
 */
public class UpdateAppManager {
    private final Activity activity;
    private final HttpManager httpManager;
    private final String updateUrl;
    private final ExceptionHandler exceptionHandler;
    private final Map<String, String> params;
    private final boolean post;
    private final int themeColor;
    private final IUpdateDialogFragmentListener dialogFragmentListener;

    private UpdateAppManager(Builder builder) {
        activity = builder.activity;
        httpManager = builder.httpManager;
        updateUrl = builder.updateUrl;
        exceptionHandler = builder.exceptionHandler;
        params = builder.params;
        post = builder.post;
        themeColor = builder.themeColor;
        dialogFragmentListener = builder.dialogFragmentListener;
    }

    public void checkNewApp(final UpdateCallback callback) {
        HttpManager.Callback httpCallback = new HttpManager.Callback() {
            @Override
            public void onResponse(String result) {
                UpdateAppBean bean;
                try {
                    bean = callback.parseJson(result);
                } catch (Exception e) {
                    handle(e);
                    return;
                }
                // An answer whose update is not "Yes" is dropped here with no further call, unlike
                // the library, which hands that case to the callback's noNewApp.
                if (bean != null && "Yes".equals(bean.getUpdate()) && !activity.isFinishing()) {
                    showDialog(bean);
                }
            }

            @Override
            public void onError(String error) {
                handle(new Exception(error));
            }
        };
        if (post) {
            httpManager.asyncPost(updateUrl, params, httpCallback);
        } else {
            httpManager.asyncGet(updateUrl, params, httpCallback);
        }
    }

    private void showDialog(final UpdateAppBean bean) {
        // The update prompt here is a plain AlertDialog with fixed texts, unlike the library,
        // which shows its own styled UpdateDialogFragment.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(bean.getUpdateDefDialogTitle())
                .setMessage("最新版本：" + bean.getNewVersion() + "\n\n" + bean.getUpdateLog())
                .setCancelable(!bean.isConstraint())
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        download(bean);
                    }
                });
        if (!bean.isConstraint()) {
            builder.setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (dialogFragmentListener != null) {
                        dialogFragmentListener.onUpdateNotifyDialogCancel(bean);
                    }
                }
            });
        }
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        if (themeColor != 0) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(themeColor);
        }
    }

    /**
     * Here the apk downloads in the foreground behind a blocking ProgressDialog, unlike the
     * library, which downloads in its own service and shows a notification.
     */
    private void download(UpdateAppBean bean) {
        final ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage("正在下载新版本");
        progressDialog.setMax(100);
        progressDialog.setCancelable(false);
        String fileName = activity.getPackageName() + "_" + bean.getNewVersion() + ".apk";
        httpManager.download(bean.getApkFileUrl(), activity.getCacheDir().getAbsolutePath(), fileName,
                new HttpManager.FileCallback() {
                    @Override
                    public void onBefore() {
                        progressDialog.show();
                    }

                    @Override
                    public void onProgress(float progress, long total) {
                        progressDialog.setProgress(Math.round(progress * 100));
                    }

                    @Override
                    public void onError(String error) {
                        progressDialog.dismiss();
                        Toast.makeText(activity, "下载失败", Toast.LENGTH_SHORT).show();
                        handle(new Exception(error));
                    }

                    @Override
                    public void onResponse(File file) {
                        // installing needs a FileProvider the app doesn't declare: the apk stays in the
                        // cache dir
                        progressDialog.dismiss();
                        Toast.makeText(activity, "新版本已下载：" + file.getAbsolutePath(), Toast.LENGTH_LONG).show();
                    }
                });
    }

    private void handle(Exception e) {
        if (exceptionHandler != null) {
            exceptionHandler.onException(e);
        }
    }

    public static class Builder {
        private Activity activity;
        private HttpManager httpManager;
        private String updateUrl;
        private ExceptionHandler exceptionHandler;
        private Map<String, String> params = new HashMap<>();
        private boolean post;
        private int themeColor;
        private IUpdateDialogFragmentListener dialogFragmentListener;

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setHttpManager(HttpManager httpManager) {
            this.httpManager = httpManager;
            return this;
        }

        public Builder setUpdateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
            return this;
        }

        public Builder handleException(ExceptionHandler exceptionHandler) {
            this.exceptionHandler = exceptionHandler;
            return this;
        }

        public Builder setParams(Map<String, String> params) {
            this.params = params;
            return this;
        }

        public Builder setPost(boolean post) {
            this.post = post;
            return this;
        }

        /**
         * Colour of the prompt's 立即更新 button.
         */
        public Builder setThemeColor(int themeColor) {
            this.themeColor = themeColor;
            return this;
        }

        public Builder setUpdateDialogFragmentListener(IUpdateDialogFragmentListener listener) {
            this.dialogFragmentListener = listener;
            return this;
        }

        public UpdateAppManager build() {
            return new UpdateAppManager(this);
        }
    }
}
