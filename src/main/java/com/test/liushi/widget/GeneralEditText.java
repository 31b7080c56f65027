/*
 * An EditText subclass with no behaviour of its own; each constructor passes straight to
 * AppCompatEditText, so it works in layouts like the plain widget.
 */
package com.test.liushi.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 通用输入框
 */
public class GeneralEditText extends AppCompatEditText {

    public GeneralEditText(Context context) {
        super(context);
    }

    public GeneralEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GeneralEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
