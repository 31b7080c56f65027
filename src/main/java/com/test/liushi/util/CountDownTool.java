/*
 * Runs a once-per-second countdown on a TextView through a main-thread Handler. send picks the
 * view, and start saves its current text and disables it. The tick Runnable then reposts itself
 * until the count reaches zero, when finish restores the saved text.
 */
package com.test.liushi.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

/**
 * 验证码按钮倒计时: 计时中按钮显示 "Ns" 且不可点击, 结束后恢复原来的文字并可再次点击
 */
public class CountDownTool {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private TextView textView;
    private CharSequence text;
    private int seconds;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // With start(3), "3s" shows at once, "2s" after one second and "1s" after two; at
            // three seconds finish restores the label.
            if (seconds <= 0) {
                finish();
                return;
            }
            textView.setText(seconds + "s");
            seconds--;
            handler.postDelayed(this, 1000);
        }
    };

    /**
     * 倒计时显示在哪个控件上
     */
    public void send(TextView textView) {
        this.textView = textView;
    }

    /**
     * 开始倒计时, 每秒减一
     */
    public void start(int seconds) {
        // Cancels any running countdown and restores the label first, so the text saved below is
        // the original label and not an "Ns" value.
        finish();
        if (textView == null) {
            return;
        }
        text = textView.getText();
        this.seconds = seconds;
        textView.setEnabled(false);
        textView.setClickable(false);
        // Runs the first tick directly rather than posting it, so start must be called on the main
        // thread.
        tick.run();
    }

    /**
     * 停止倒计时并恢复按钮
     */
    public void finish() {
        handler.removeCallbacks(tick);
        if (textView != null && text != null) {
            textView.setText(text);
            textView.setEnabled(true);
            textView.setClickable(true);
            // Clearing text makes further finish calls leave the view alone until the next start.
            text = null;
        }
    }
}
