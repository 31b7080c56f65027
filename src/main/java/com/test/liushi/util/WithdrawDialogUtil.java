/*
 * Builds and immediately shows one of three withdrawal-related dialogs. Builder collects the
 * Context, a dialog type, an account type, an account string and optional listeners, and build()
 * runs the constructor. The constructor copies these values and picks a prompt to bind an account,
 * a confirm-withdraw prompt or a bind-succeeded notice, based on type. Each init method inflates
 * its own layout, fills in text for the account type, wires its buttons and calls the shared
 * showDialog, which shows the window at 80% of a screen dimension. The bind and withdraw buttons
 * close the dialog before calling their listener, and only do so when that listener is set.
 */
package com.test.liushi.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.test.liushi.R;

import java.io.Serializable;

public class WithdrawDialogUtil {

    private Context context;
    /**
     * Selects the dialog through the WITHDRAW_BIND_* constants; the Builder leaves it 0, which
     * matches none of them.
     */
    private int type;
    /**
     * Holds a WITHDRAW_TYPE_* value; 0, the builder default, means the Alipay texts.
     */
    private int accountType;
    private String account;
    private AlertDialog dialog;
    /**
     * accountType values.
     */
    public static final int WITHDRAW_TYPE_ZFB = 0;      //提现类型：支付宝
    /**
     * WITHDRAW_TYPE_WX and WITHDRAW_BIND_WITHDRAW are both 1 but are compared against different
     * fields, accountType and type.
     */
    public static final int WITHDRAW_TYPE_WX = 1;       //提现类型：微信
    public static final int WITHDRAW_BIND_WITHDRAW = 1; //提现弹框
    public static final int WITHDRAW_BIND_NOT = 2;      //绑定弹框
    public static final int WITHDRAW_BIND_SUCCEED = 3;  //绑定成功弹框
    /**
     * Public and also settable after build(); the click handlers read these fields when clicked.
     */
    public onBindingListener bindingListener;           //点击绑定回调
    public onWithdrawListener withdrawListener;         //点击提现回调

    //设置绑定点击接口
    public interface onBindingListener{
        void setOnBindingClickListener();
    }

    //设置提现点击接口
    public interface onWithdrawListener{
        void setOnWithdrawClickListener();
    }

    //设置绑定回调
    public void setOnTextViewClickListener (onBindingListener listener) {
        this.bindingListener = listener;
    }

    //设置提现回调
    public void setOnTextViewClickListener (onWithdrawListener listener) {
        this.withdrawListener = listener;
    }

    //构造方法用于构造弹框
    public WithdrawDialogUtil (Builder builder){
        context = builder.context;
        type = builder.type;
        account = builder.account;
        accountType = builder.accountType;
        if (builder.onBindingListener != null){
            this.bindingListener = builder.onBindingListener;
        }
        if (builder.withdrawListener != null){
            this.withdrawListener = builder.withdrawListener;
        }

        switch (type){
            case WITHDRAW_BIND_NOT:

                // 绑定弹框
                initBindingAlertDialog();
                break;

            case WITHDRAW_BIND_WITHDRAW:

                // 提现弹框
                initWithdrawAlertDialog();
                break;

            case WITHDRAW_BIND_SUCCEED:

                // 绑定成功弹框
                initBindingSucceedDialog();
                break;
        }

    }

    //绑定成功弹框
    private void initBindingSucceedDialog () {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_withdraw_succeed,null);
        TextView tv_account = view.findViewById(R.id.dialog_withdraw_binding_succeed);

        dialog = new AlertDialog.Builder(context).create();
        dialog.setCancelable(true);
        dialog.setView(view);

        // An accountType other than 0 or 1 leaves the layout's own text. The WeChat account goes
        // through StringUtil.getString rather than formatPhoneNo.
        switch (accountType){
            case WITHDRAW_TYPE_ZFB:
                tv_account.setText(String.format("支付宝账号:%s", StringUtil.formatPhoneNo(account)));
                break;
            case WITHDRAW_TYPE_WX:
                tv_account.setText(String.format("微信账号:%s", StringUtil.getString(account)));
                break;
        }

        showDialog();
    }

    // 绑定弹框
    private void initBindingAlertDialog () {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_withdraw_binding,null);
        ImageView dialog_withdraw_binding_iv = view.findViewById(R.id.dialog_withdraw_binding_iv);
        TextView dialog_withdraw_binding_type = view.findViewById(R.id.dialog_withdraw_binding_type);
        TextView dialog_withdraw_binding_btn = view.findViewById(R.id.dialog_withdraw_binding_btn);

        dialog = new AlertDialog.Builder(context).create();
        // Not cancelable, so only the close icon or a successful bind click removes it.
        dialog.setCancelable(false);
        dialog.setView(view);

        switch (accountType){
            case WITHDRAW_TYPE_ZFB:
                dialog_withdraw_binding_type.setText("您还没有绑定支付宝");
                break;
            case WITHDRAW_TYPE_WX:
                dialog_withdraw_binding_type.setText("您还没有绑定微信");
                break;
        }
        //关闭按钮监听事件
        dialog_withdraw_binding_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        //绑定提现帐号按钮监听事件
        dialog_withdraw_binding_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a binding listener the button does nothing and the dialog stays open.
                if (bindingListener != null){
                    dialog.dismiss();
                    bindingListener.setOnBindingClickListener();
                }
            }
        });

        showDialog();
    }

    // 提现弹框
    private void initWithdrawAlertDialog(){
        View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_withdraw,null);
        ImageView dialog_withdraw_iv = view.findViewById(R.id.dialog_withdraw_iv);
        TextView dialog_withdraw_tv_type = view.findViewById(R.id.dialog_withdraw_tv_type);
        TextView dialog_withdraw_tv_account = view.findViewById(R.id.dialog_withdraw_tv_account);
        TextView dialog_withdraw_btn = view.findViewById(R.id.dialog_withdraw_btn);

        dialog = new AlertDialog.Builder(context).create();
        dialog.setCancelable(false);
        dialog.setView(view);

        // Both account types pass the account through formatPhoneNo here.
        switch (accountType){
            case WITHDRAW_TYPE_ZFB:
                dialog_withdraw_tv_type.setText("是否提现至支付宝账号:");
                dialog_withdraw_tv_account.setText(StringUtil.formatPhoneNo(account));
                break;
            case WITHDRAW_TYPE_WX:
                dialog_withdraw_tv_type.setText("是否提现至微信账号:");
                dialog_withdraw_tv_account.setText(StringUtil.formatPhoneNo(account));
                break;
        }
        //提现按钮监听事件
        dialog_withdraw_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (withdrawListener != null){
                    // The dialog is dismissed before the callback runs, so the callback may open
                    // another dialog without this one remaining above it.
                    dialog.dismiss();
                    withdrawListener.setOnWithdrawClickListener();
                }
            }
        });
        //关闭按钮监听事件
        dialog_withdraw_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        showDialog();
    }

    //显示弹框
    private void showDialog () {
        if (dialog == null){
            return;
        }

        if (!dialog.isShowing()) {
            dialog.show();
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Integer division runs before the multiply: a portrait width of 720 gives 72 * 8 =
            // 576 pixels.
            if(context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                //横向
                layoutParams.width = (AppVersion.getScreenHeight(context.getApplicationContext()) / 10) * 8;
            } else {
                //竖向
                layoutParams.width = (AppVersion.getScreenWidth(context.getApplicationContext()) / 10) * 8;
            }

            // Set after show() so the resize applies to the displayed window.
            window.setAttributes(layoutParams);
        }
    }

    //内容的build
    public static  class Builder implements Serializable {

        private Context context;    //上下文
        /**
         * Must be set to a WITHDRAW_BIND_* value, or no dialog is produced.
         */
        private int type;
        private int accountType;
        private String account;
        private onBindingListener onBindingListener;        //点击绑定回调
        private onWithdrawListener withdrawListener;        //点击提现回调

        public WithdrawDialogUtil.Builder setContext(Context context){
            this.context = context;
            return this;
        }
        public WithdrawDialogUtil.Builder setType(int type){
            this.type = type;
            return this;
        }
        public WithdrawDialogUtil.Builder setAccount(String account){
            this.account = account;
            return this;
        }
        public WithdrawDialogUtil.Builder setAccountType(int type){
            this.accountType = type;
            return this;
        }

        public WithdrawDialogUtil.Builder setonBindingListener(onBindingListener listener){
            this.onBindingListener = listener;
            return this;
        }

        public WithdrawDialogUtil.Builder setonWithdrawListener(onWithdrawListener listener){
            this.withdrawListener = listener;
            return this;
        }

        /**
         * Each call builds and, for a known type, shows a new dialog.
         */
        public WithdrawDialogUtil build(){
            return new WithdrawDialogUtil (this);
        }
    }

}
