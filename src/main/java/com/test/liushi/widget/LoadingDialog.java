/*
 * Builds a borderless loading dialog from a layout. The Builder collects the message, its
 * visibility and the two cancel options, and create() inflates the layout, shows or hides the
 * message line and applies the options to a new dialog. create() does not show the dialog, and
 * each call builds a fresh one.
 */
package com.test.liushi.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.test.liushi.R;
import com.test.liushi.util.StringUtil;

/**
 * 加载中弹窗: 一个转圈和一行文字
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private Context context;
        private String message;
        /**
         * 默认显示已设置的文字, setShowMessage(false) 可隐藏
         */
        private boolean isShowMessage = true;
        /**
         * By default neither the back key nor an outside tap closes it, so it stays until the
         * caller dismisses it.
         */
        private boolean isCancelable = false;
        private boolean isCancelOutside = false;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setShowMessage(boolean isShowMessage) {
            this.isShowMessage = isShowMessage;
            return this;
        }

        /**
         * 返回键能否关闭
         */
        public Builder setCancelable(boolean isCancelable) {
            this.isCancelable = isCancelable;
            return this;
        }

        /**
         * 点击外部能否关闭
         */
        public Builder setCancelOutside(boolean isCancelOutside) {
            this.isCancelOutside = isCancelOutside;
            return this;
        }

        public LoadingDialog create() {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_loading, null);
            TextView tvMessage = view.findViewById(R.id.dialog_loading_tv_message);
            // An empty message (null, "" or the text "null", by StringUtil.isEmpty) hides the
            // line, as does setShowMessage(false), leaving only the spinner.
            if (isShowMessage && !StringUtil.isEmpty(message)) {
                tvMessage.setText(message);
            } else {
                tvMessage.setVisibility(View.GONE);
            }
            LoadingDialog dialog = new LoadingDialog(context);
            // The no-title feature must be requested before setContentView.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(view);
            // A transparent window background lets only the layout's own look show, without the
            // default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(isCancelable);
            dialog.setCanceledOnTouchOutside(isCancelOutside);
            return dialog;
        }
    }
}
