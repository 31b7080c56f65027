/*
 * Shows the pickerview library's option and date pickers with one call each. Every call builds a
 * new picker with the given listener and shows it at once, so the choice arrives only through that
 * listener.
 */
package com.test.liushi.util;

import android.app.Activity;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;

import java.util.Calendar;
import java.util.List;

/**
 * 选择器弹窗
 */
public class PickerTool {

    /**
     * 单列选项
     */
    public static void showItem(Activity activity, List<String> items, OptionsPickerView.OnOptionsSelectListener listener) {
        OptionsPickerView pickerView = new OptionsPickerView.Builder(activity, listener).build();
        pickerView.setPicker(items);
        pickerView.show();
    }

    /**
     * 年月日, selected 为空时选中今天
     */
    public static void showYMD(Activity activity, Calendar selected, TimePickerView.OnTimeSelectListener listener) {
        TimePickerView pickerView = new TimePickerView.Builder(activity, listener).build();
        if (selected != null) {
            pickerView.setDate(selected);
        }
        pickerView.show();
    }
}
