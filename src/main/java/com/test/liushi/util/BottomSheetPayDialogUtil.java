/*
 * Builds and immediately shows a bottom sheet for choosing a payment method and paying a given
 * amount. The constructor creates the dialog and calls payDialogShow, which inflates the layout,
 * formats the amount, tracks the selected method in type, and wires the close and pay buttons. The
 * caller registers an OnClickListener, which receives the current type when pay is tapped. The
 * dialog itself is reachable through getBottomSheetDialog, for example to dismiss it after paying.
 */
package com.test.liushi.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.SpanUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.test.liushi.R;

/**
 * 选择支付方式
 */
public class BottomSheetPayDialogUtil {

    private BottomSheetDialog bottomSheetDialog;

    private OnClickListener onClickListener;

    /**
     * The payment choice passed to onPayClick. It is 0 at start and after
     * dialog_pay_type_button_zhifubao is checked, and 1 after dialog_pay_type_button_weixin is
     * checked.
     */
    private int type;

    public BottomSheetDialog getBottomSheetDialog() {
        return bottomSheetDialog;
    }

    public BottomSheetPayDialogUtil(Context mContext, String money){
        this.bottomSheetDialog = new BottomSheetDialog(mContext);
        payDialogShow(mContext,money);
    }


    /**
     * 描述：显示选择支付方式弹窗
     */
    private void payDialogShow(Context mContext, String money) {
        type=0;
        final View view = LayoutInflater.from(mContext).inflate(R.layout.layout_dialog_select_pay_type, null);
        bottomSheetDialog.setContentView(view);
        view.findViewById(R.id.dialog_pay_type_iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottomSheetDialog.isShowing())
                    bottomSheetDialog.dismiss();
            }
        });
        TextView textView=view.findViewById(R.id.dialog_pay_type_tv_money);
        // The currency sign and the amount get separate font sizes, both read from dimension
        // resources as pixels, and the amount is bold. money is shown exactly as passed in.
        SpanUtils.with(textView)
                .append("¥ ").setFontSize((int) mContext.getResources().getDimension(R.dimen.sp_18))
                .append(money).setFontSize((int) mContext.getResources().getDimension(R.dimen.sp_32)).setBold()
                .create();
        RadioGroup radioGroup= view.findViewById(R.id.dialog_pay_type_radio_group);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
                // Any other checked id leaves type unchanged.
                switch (checkId){
                    case R.id.dialog_pay_type_button_weixin:
                        type=1;
                        break;
                    case R.id.dialog_pay_type_button_zhifubao:
                        type=0;
                        break;
                }
            }
        });
        view.findViewById(R.id.dialog_pay_type_tv_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a registered listener the pay button does nothing. setOnClickListener
                // may be called after construction, because the listener is only read when pay is
                // clicked.
                if(onClickListener!=null){
                    onClickListener.onPayClick(type);
                }
            }
        });
        // Showing happens during construction, so creating the object is enough to display the
        // sheet.
        if (!bottomSheetDialog.isShowing())
            bottomSheetDialog.show();
    }


    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * 内部类选择支付方式监听
     */
    public interface OnClickListener{

        void  onPayClick(int type);
    }

}
