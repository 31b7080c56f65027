/*
 * A checkbox whose button drawable is replaced in the constructor by a round selector, so a button
 * drawable set in XML is overridden.
 */
package com.test.liushi.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.test.liushi.R;

/**
 * 圆形勾选框: 未选为灰色圆圈, 选中为实心圆
 */
public class RoundCheckBox extends AppCompatCheckBox {

    public RoundCheckBox(Context context) {
        this(context, null);
    }

    public RoundCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        setButtonDrawable(R.drawable.selector_round_check);
    }
}
