// Stand-in for the Android-PickerView library's OptionsPickerView (com.bigkoo.pickerview, 3.x; not
// served): a NumberPicker over the items in a dialog.
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import java.util.List;

/**
 * new OptionsPickerView.Builder(context, listener).build(), then setPicker(items) and show(). A dialog
 * with a wheel over the items and the buttons 取消 and 确定; 确定 hands the chosen index to the listener
 * as options1 (option2 and options3 are 0: one level only) and closes the dialog.
 */
public class OptionsPickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3, View v);
    }

    private final NumberPicker numberPicker;
    private final AlertDialog dialog;

    private OptionsPickerView(Context context, final OnOptionsSelectListener listener) {
        numberPicker = new NumberPicker(context);
        numberPicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        numberPicker.setWrapSelectorWheel(false);
        dialog = new AlertDialog.Builder(context)
                .setView(numberPicker)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        listener.onOptionsSelect(numberPicker.getValue(), 0, 0, numberPicker);
                    }
                })
                .create();
    }

    /**
     * The items to choose from (at least one); the first is preselected.
     */
    public void setPicker(List<String> items) {
        numberPicker.setDisplayedValues(null);
        numberPicker.setMinValue(0);
        numberPicker.setMaxValue(items.size() - 1);
        numberPicker.setDisplayedValues(items.toArray(new String[0]));
        numberPicker.setValue(0);
    }

    public void show() {
        dialog.show();
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(context, listener);
        }
    }
}
