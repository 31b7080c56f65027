/*
 * Builds a bottom sheet from layout_dialog_select_city, with a city row and a confirm button, and
 * forwards their taps to one OnClickListener. The caller shows it with dialogShow, reacts to
 * onSelectClick and onConfirmClick, and writes the chosen city into the row through getTextCity.
 * The dialog and its views are created once in the constructor and reused each time the sheet is
 * shown.
 */
package com.test.liushi.util;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.test.liushi.R;

/**
 * 申请加入: 选择城市并确认的底部弹窗
 */
public class BottomSheetDialogUtil {

    private BottomSheetDialog bottomSheetDialog;

    private TextView textCity;

    private OnClickListener onClickListener;

    public BottomSheetDialogUtil(Activity activity) {
        bottomSheetDialog = new BottomSheetDialog(activity);
        // Inflated with no parent because the dialog supplies its own container in setContentView.
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_dialog_select_city, null);
        bottomSheetDialog.setContentView(view);
        textCity = view.findViewById(R.id.dialog_select_city_tv_city);
        textCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so setOnClickListener may be called after
                // construction; taps before that do nothing.
                if (onClickListener != null) {
                    onClickListener.onSelectClick();
                }
            }
        });
        view.findViewById(R.id.dialog_select_city_tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onConfirmClick();
                }
            }
        });
    }

    /**
     * 显示弹窗
     */
    public void dialogShow() {
        // Skips show when the sheet is already on screen, so repeated calls do no harm.
        if (!bottomSheetDialog.isShowing()) {
            bottomSheetDialog.show();
        }
    }

    public BottomSheetDialog getBottomSheetDialog() {
        return bottomSheetDialog;
    }

    /**
     * 显示所选城市的控件
     */
    public TextView getTextCity() {
        return textCity;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        /**
         * 点击城市一栏
         */
        void onSelectClick();

        /**
         * 点击确定
         */
        void onConfirmClick();
    }
}
