/*
 * A quantity picker: a decrease button, an increase button and either an editable field or a
 * read-only label holding an integer count that clicks and typed text keep between 1 and a
 * settable maximum (default 10). The constructor reads the amountViewEditable flag, inflates the
 * layout into this view and wires the buttons. In edit mode a text watcher keeps the field and the
 * amount field in step. Clicks, typed text and setTextNumber all write amount, and clicks and
 * in-range typed values report it to the registered listener.
 */
package com.test.liushi.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.test.liushi.R;

public class AmountView extends LinearLayout implements View.OnClickListener {

    private ImageView btnDecrease;
    private ImageView btnIncrease;
    private EditText etAmount;
    /**
     * Starts at 1, which is why the decrease button is dimmed during initialisation.
     */
    private int amount = 1;
    /**
     * Upper bound for clicks and typed values; setMaximum replaces it without touching the current
     * amount or the button styling.
     */
    private int maximum = 10;
    private OnAmountChangeListener mListener;
    /**
     * Fixed after construction; every later write goes to etAmount or tvAmount according to this
     * flag.
     */
    private boolean isEdit;

    /**
     * Layout inflation uses this constructor, and it builds the children before returning, so the
     * view is ready as soon as it exists.
     */
    public AmountView(Context context,
                      AttributeSet attrs) {
        super(context,
              attrs);

        initializeAttributes(context,
                             attrs);
    }

    /**
     * Code-created instances pass null attrs, so the editable flag takes its default of false.
     */
    public AmountView(Context context) {
        this(context,
                null);
    }

    public void initializeAttributes(Context context, AttributeSet attrs) {

        TypedArray a = context.obtainStyledAttributes(attrs,
                                                      R.styleable.AmountView);

        // When true the EditText is shown and watched; otherwise the TextView is shown.
        isEdit = a.getBoolean(R.styleable.AmountView_amountViewEditable,
                              false);
        a.recycle();

        // Inflating with this as root attaches the children directly to this view, so the
        // findViewById calls below find them.
        LayoutInflater.from(context)
                      .inflate(R.layout.layout_amount_view,
                       this);

        etAmount = findViewById(R.id.amount_view_et);
        tvAmount = findViewById(R.id.amount_view_tv);
        btnDecrease = findViewById(R.id.amount_view_iv_decrease);
        btnIncrease = findViewById(R.id.amount_view_iv_increase);

        // The decrease button starts dimmed because amount starts at the lower bound of 1.
        btnDecrease.setAlpha(0.3f);
        btnDecrease.setOnClickListener(this);
        btnIncrease.setOnClickListener(this);

        if (isEdit) {
            etAmount.setVisibility(VISIBLE);
            etAmount.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s,
                                              int start,
                                              int count,
                                              int after) {

                }

                @Override
                public void onTextChanged(CharSequence s,
                                          int start,
                                          int before,
                                          int count) {


                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Clearing the field writes "1" back; that setText re-enters this watcher with
                    // "1", which takes the in-range branch and notifies the listener.
                    if (s.toString().isEmpty()) {
                        amount = 1;
                        // 确保张数始终大于等于1
                        etAmount.setText(amount + "");
                        // Puts the cursor after the rewritten text so further typing appends.
                        etAmount.setSelection(etAmount.getText().toString().length());
                    } else {
                        // Example with maximum 10: typing 25 sets amount to 25, then setText("10")
                        // re-enters the watcher, which sets amount to 10 and notifies; a typed 0
                        // is rewritten to 1 the same way.
                        amount = Integer.valueOf(s.toString());
                        if (amount > maximum) {
                            etAmount.setText("" + maximum);
                        } else if (amount < 1) {
                            // 确保张数始终大于等于1
                            etAmount.setText("1");
                        } else if (mListener != null) {
                            // Only in-range values reach the listener here, with the EditText as
                            // the view argument, whereas onClick passes this.
                            mListener.onAmountChange(etAmount,
                                    amount);
                        }
                    }
                }
            });
        } else {
            tvAmount.setVisibility(VISIBLE);
        }
    }

    public void setOnAmountChangeListener(OnAmountChangeListener listener) {
        mListener = listener;
    }

    public void setMaximum(int maximum) {
        this.maximum = maximum;
    }

    public int getAmount() {
        return amount;
    }

    /**
     * In edit mode this runs the text watcher, which sets amount, clamps it and notifies the
     * listener; otherwise it sets amount and the text.
     */
    public void setTextNumber(int number){
        if (isEdit) {
            etAmount.setText(number+"");
        } else {
            // No range check or listener call on this path, so the caller must pass a value within
            // 1..maximum.
            amount = number;
            tvAmount.setText("" + number);
        }
    }

    /**
     * Read-only label, shown when isEdit is false.
     */
    private TextView tvAmount;

    @Override
    public void onClick(View v) {
        // Each button moves amount by one only inside 1..maximum; a click at a bound leaves amount
        // unchanged but still restyles, rewrites the text and notifies.
        switch (v.getId()) {
            case R.id.amount_view_iv_decrease:
                if (amount > 1) {
                    amount--;
                }
                break;
            case R.id.amount_view_iv_increase:
                if (amount < maximum) {
                    amount++;
                }
                break;
        }

        // 设置相应的样式
        if (amount == 1) {
            if (btnDecrease.getAlpha() == 1) {
                btnDecrease.setAlpha(0.3f);
            }
        } else if (btnDecrease.getAlpha() != 1) {
            btnDecrease.setAlpha(1f);
        }

        if (amount == maximum) {
            if (btnIncrease.getAlpha() == 1) {
                btnIncrease.setAlpha(0.3f);
            }
        } else if (btnIncrease.getAlpha() != 1) {
            btnIncrease.setAlpha(1f);
        }

        if (isEdit) {
            // This setText runs the text watcher, which re-reads the value into amount and, for an
            // in-range value, notifies the listener with the EditText before the call below
            // notifies with this.
            etAmount.setText(amount + "");
            etAmount.clearFocus();
        } else {
            tvAmount.setText("" + amount);
        }

        // 通知外部张数变化
        if (mListener != null) {
            mListener.onAmountChange(this,
                                     amount);
        }
    }

    /**
     * Callback for count changes; view is this AmountView for button clicks and the EditText for
     * typed values.
     */
    public interface OnAmountChangeListener {
        void onAmountChange(View view, int amount);
    }
}
