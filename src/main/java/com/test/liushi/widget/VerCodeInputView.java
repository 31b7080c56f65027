/*
 * Collects a four-digit code. An invisible EditText stretched over four boxes receives the
 * keyboard input. Each text change redraws the boxes from the whole current text, and once four
 * characters are there it calls the completion listener. The boxes only display; all editing state
 * lives in the EditText, which takes only numbers and at most four characters.
 */
package com.test.liushi.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.test.liushi.R;

/**
 * 4 位验证码输入: 4 个方框显示已输入的字符, 输入由盖在上面的透明输入框接收;
 * 输满 4 位时回调 OnCompleteListener
 */
public class VerCodeInputView extends FrameLayout {

    /**
     * The box count, the input length filter and the completion check all use this value.
     */
    private static final int LENGTH = 4;

    private final LinearLayout boxLayout;
    private final TextView[] boxes = new TextView[LENGTH];
    private final EditText editText;
    /**
     * May be null; a full code is then only shown.
     */
    private OnCompleteListener onCompleteListener;

    public VerCodeInputView(Context context) {
        this(context, null);
    }

    public VerCodeInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        boxLayout = new LinearLayout(context);
        boxLayout.setGravity(Gravity.CENTER);
        addView(boxLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        for (int i = 0; i < LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            box.setTextColor(ContextCompat.getColor(context, R.color.color_000000));
            // Boxes are 48dp square with 6dp on each side, so the row is 240dp wide unless
            // setAutoWidth is called.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(48), dp(48));
            params.leftMargin = dp(6);
            params.rightMargin = dp(6);
            boxLayout.addView(box, params);
            boxes[i] = box;
        }

        editText = new EditText(context);
        editText.setBackground(null);
        // Transparent text, no cursor and no long-press menu leave the boxes as the only visible
        // digits, while taps still reach this field.
        editText.setTextColor(Color.TRANSPARENT);
        editText.setCursorVisible(false);
        editText.setLongClickable(false);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The filter caps the text at LENGTH characters, so afterTextChanged never sees more than
        // four.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showCode(s.toString());
                // The listener fires on every change that leaves four characters, e.g. again after
                // the last digit is deleted and retyped.
                if (s.length() == LENGTH && onCompleteListener != null) {
                    onCompleteListener.onComplete(s.toString());
                }
            }
        });
        // Added after the box row, so it lies on top and receives the touches.
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Draws the empty state, so the first box is highlighted before any input.
        showCode("");
    }

    /**
     * 方框平分整行宽度
     */
    public void setAutoWidth() {
        for (TextView box : boxes) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) box.getLayoutParams();
            // Width 0 with weight 1 splits the row's width equally among the boxes; their margins
            // stay.
            params.width = 0;
            params.weight = 1;
            box.setLayoutParams(params);
        }
    }

    public void setOnCompleteListener(OnCompleteListener onCompleteListener) {
        this.onCompleteListener = onCompleteListener;
    }

    /**
     * 每个方框一个字符; 下一个要输入的方框描主题色
     */
    private void showCode(String code) {
        for (int i = 0; i < LENGTH; i++) {
            // Example: with "12", boxes 0 and 1 show 1 and 2, box 2 gets the accent border as the
            // next to fill, and box 3 stays grey; with four characters no box is highlighted.
            boxes[i].setText(i < code.length() ? String.valueOf(code.charAt(i)) : "");
            GradientDrawable border = new GradientDrawable();
            border.setCornerRadius(dp(4));
            border.setStroke(dp(1), ContextCompat.getColor(getContext(),
                    i == code.length() ? R.color.colorAccent : R.color.color_CCCCCC));
            boxes[i].setBackground(border);
        }
    }

    private int dp(int value) {
        // Adding 0.5 rounds to the nearest pixel: 5dp at density 1.5 is 7.5, which becomes 8px.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public interface OnCompleteListener {
        void onComplete(String code);
    }
}
