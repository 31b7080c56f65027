/*
 * Builds a custom confirm dialog and shows it as soon as it is built. Builder gathers the Context,
 * texts, visibility flags and cancelability, and build() hands it to the constructor. The
 * constructor copies those values and calls initAlertDialog, which inflates the layout, applies
 * the flags, wires the callbacks and shows the window at 80% of a screen dimension. All button
 * clicks and cancellation go to one onListener field. That field is read when each event fires, so
 * it can be set after build(). Neither button closes the dialog itself; each passes the
 * AlertDialog to the callback.
 */
package com.test.liushi.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.test.liushi.R;

import java.io.Serializable;

public class UniversalDialogUtil {

    private Context context;    //上下文
    private String title;       //标题，默认 "提示"
    private String detail;      //内容
    private String cancel;      //取消按钮文本
    private String confirm;     //确定按钮文本
    /**
     * Stays false unless the builder sets it, so the title row is hidden by default.
     */
    private boolean titleVisible;
    /**
     * Builder default is false, so the back key and touches outside do not close the dialog and
     * the cancel callback cannot fire.
     */
    private boolean cancelable; //点击周围是否消失弹框
    private boolean confirmVisible; //确定按钮是否显示
    private boolean cancelVisible;  //取消按钮是否显示
    /**
     * Stays null until setOnTextViewClickListener is called; every callback checks it, so events
     * before that are ignored.
     */
    private onListener listener;    //点击事件回调
    private AlertDialog dialog;     //弹框

    /**
     * setOnCancelListener fires only on back or outside cancellation; the two click methods
     * receive the dialog so the caller can dismiss it.
     */
    public interface onListener{
        void setOnCancelListener();
        void setOnCancelClickListener(AlertDialog dialog);
        void setOnConfirmClickListener(AlertDialog dialog);
    }

    /**
     * The dialog is already on screen when this runs; this still works because the click handlers
     * look up the field at click time.
     */
    public void setOnTextViewClickListener (onListener listener) {
        this.listener = listener;
    }
    //构造函数用于初始化弹框
    public UniversalDialogUtil (Builder b) {
        this.context = b.context;
        this.title = b.title;
        this.detail = b.detail;
        this.cancel = b.cancel;
        this.confirm = b.confirm;
        this.titleVisible = b.title_visible;
        this.cancelable = b.cancelable;
        this.confirmVisible = b.confirmVisible;
        this.cancelVisible = b.cancelVisible;
        initAlertDialog();
    }

    //初始化并显示弹框
    private void initAlertDialog(){
        View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_universal,null);
        TextView dialog_title = view.findViewById(R.id.dialog_universal_title);
        TextView dialog_detail = view.findViewById(R.id.dialog_universal_detail);
        TextView dialog_cancel = view.findViewById(R.id.dialog_universal_cancel);
        TextView dialog_confirm = view.findViewById(R.id.dialog_universal_confirm);
        View dialog_view = view.findViewById(R.id.dialog_universal_view);
        // An empty or null title with titleVisible true falls back to the default heading.
        if (titleVisible){
            dialog_title.setVisibility(View.VISIBLE);
            if (StringUtil.isEmpty(title)) {
                dialog_title.setText("提示");
            } else {
                dialog_title.setText(title);
            }

        }else {
            dialog_title.setVisibility(View.GONE);
        }
        // dialog_view is hidden whenever either button is hidden, so it only shows when both
        // buttons show.
        if (cancelVisible){
            dialog_cancel.setVisibility(View.VISIBLE);
        }else {
            dialog_view.setVisibility(View.GONE);
            dialog_cancel.setVisibility(View.GONE);
        }
        if (confirmVisible){
            dialog_confirm.setVisibility(View.VISIBLE);
        }else {
            dialog_view.setVisibility(View.GONE);
            dialog_confirm.setVisibility(View.GONE);
        }
        dialog_detail.setText(detail);
        // A null text leaves the label from the layout in place.
        if (cancel != null){
            dialog_cancel.setText(cancel);
        }
        if (confirm != null){
            dialog_confirm.setText(confirm);
        }

        dialog = new AlertDialog.Builder(context).create();
        dialog.setCancelable(cancelable);
        dialog.setView(view);      // 自定义布局
        // Runs only for cancellation by back key or outside touch, not for plain dismiss() calls
        // made by the click callbacks.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {    // 设置取消监听
            @Override
            public void onCancel(DialogInterface dialog) {
                if (listener != null){
                    listener.setOnCancelListener();
                }
            }
        });
        // The click does not dismiss; the listener must call dismiss on the passed dialog, or the
        // dialog stays open.
        dialog_cancel.setOnClickListener(new View.OnClickListener() {   //取消按钮监听
            @Override
            public void onClick(View v) {
                if (listener != null){
                    listener.setOnCancelClickListener(dialog);
                }
            }
        });
        dialog_confirm.setOnClickListener(new View.OnClickListener() {  //确定按钮监听
            @Override
            public void onClick(View v) {
                if (listener != null){
                    listener.setOnConfirmClickListener(dialog);
                }
            }
        });
        showDialog();
    }

    //显示弹框
    public void showDialog () {
        // Guards against a call before the dialog exists.
        if (dialog == null){
            return;
        }

        // Skips resizing on a repeat call while visible, so calling this twice has no effect.
        if (!dialog.isShowing()) {
            dialog.show();
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Landscape sizes from the screen height and portrait from the width. The integer
            // division comes first, so a width of 1085 gives 108 * 8 = 864.
            if(context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                //横向
                layoutParams.width = (AppVersion.getScreenHeight(context.getApplicationContext()) / 10) * 8;
            } else {
                //竖向
                layoutParams.width = (AppVersion.getScreenWidth(context.getApplicationContext()) / 10) * 8;
            }
            // Applied after show(), so the resize acts on the window being displayed.
            window.setAttributes(layoutParams);
        }
    }

    //获取弹框
    public AlertDialog getDialog () {
        return dialog;
    }

    //内容的build
    public static  class Builder implements Serializable {

        private Context context;    //上下文
        private String title;       //标题，默认 "提示"
        private String detail;      //内容
        private String cancel;      //取消按钮文本
        private String confirm;     //确定按钮文本
        private boolean title_visible; //标题显示
        /**
         * Defaults mean a plain build() gives a non-cancelable dialog with both buttons and no
         * title.
         */
        private boolean cancelable = false; //默认点击周围不消失弹框
        private boolean confirmVisible = true; //确认按钮默认显示
        private boolean cancelVisible = true;  //取消按钮默认显示

        public UniversalDialogUtil.Builder setContext(Context context){
            this.context = context;
            return this;
        }

        public UniversalDialogUtil.Builder setTitle(String title){
            this.title = title;
            return this;
        }

        public UniversalDialogUtil.Builder setDetail(String detail){
            this.detail = detail;
            return this;
        }

        public UniversalDialogUtil.Builder setTitleVisible(boolean visible){
            this.title_visible = visible;
            return this;
        }

        public UniversalDialogUtil.Builder setCancelable(boolean cancelable){
            this.cancelable = cancelable;
            return this;
        }

        public UniversalDialogUtil.Builder setCancel(String cancel){
            this.cancel = cancel;
            return this;
        }

        public UniversalDialogUtil.Builder setConfirm(String confirm){
            this.confirm = confirm;
            return this;
        }

        public UniversalDialogUtil.Builder setConfirmVisible(boolean visible){
            this.confirmVisible = visible;
            return this;
        }

        public UniversalDialogUtil.Builder setCancelVisible(boolean visible){
            this.cancelVisible = visible;
            return this;
        }

        /**
         * Each call creates and shows a new dialog.
         */
        public UniversalDialogUtil build(){
            return new UniversalDialogUtil(this);
        }
    }

}
