// Stand-in for the Android-PickerView library's TimePickerView (com.bigkoo.pickerview, 3.x; not served):
// a DatePicker in a dialog.
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;

/**
 * new TimePickerView.Builder(context, listener).build(), then setDate(calendar) (optional, default
 * today) and show(). A dialog with a year/month/day picker and the buttons 取消 and 确定; 确定 hands the
 * chosen day (at 00:00) to the listener and closes the dialog.
 */
public class TimePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private final DatePicker datePicker;
    private final AlertDialog dialog;

    private TimePickerView(Context context, final OnTimeSelectListener listener) {
        datePicker = new DatePicker(context);
        dialog = new AlertDialog.Builder(context)
                .setView(datePicker)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        datePicker.clearFocus();
                        Calendar calendar = Calendar.getInstance();
                        calendar.clear();
                        calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                        listener.onTimeSelect(calendar.getTime(), datePicker);
                    }
                })
                .create();
    }

    public void setDate(Calendar date) {
        datePicker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
    }

    public void show() {
        dialog.show();
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public TimePickerView build() {
            return new TimePickerView(context, listener);
        }
    }
}
