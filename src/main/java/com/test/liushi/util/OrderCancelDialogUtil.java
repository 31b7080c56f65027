/*
 * Shows a one-button notice that the passenger cancelled the order, set up through a Builder.
 * build runs the private constructor, which creates the dialog with UniversalDialogUtil and wires
 * its buttons. Only the confirm button reaches the caller's onOrderCancelListener. The Builder's
 * context must be set before build, because the dialog is created from it.
 */
package com.test.liushi.util;

import android.app.AlertDialog;
import android.content.Context;

import com.test.liushi.model.MyJPushMessageBean;

/**
 * 订单取消提示, build() 即显示; 点确定关闭并回调 onOrderCancelListener
 */
public class OrderCancelDialogUtil {

    private OrderCancelDialogUtil(final Builder builder) {
        new UniversalDialogUtil.Builder()
                .setContext(builder.context)
                .setTitle("订单取消")
                .setDetail("乘客已取消订单")
                .setTitleVisible(true)
                .setCancelVisible(false)
                .build()
                .setOnTextViewClickListener(new UniversalDialogUtil.onListener() {
                    @Override
                    public void setOnCancelListener() {
                    }

                    @Override
                    public void setOnCancelClickListener(AlertDialog dialog) {
                        // Only dismisses: the cancel button is hidden, and this path does not
                        // notify the listener.
                        dialog.dismiss();
                    }

                    @Override
                    public void setOnConfirmClickListener(AlertDialog dialog) {
                        // Dismisses first, then fires the listener's callback on this confirm tap;
                        // with no listener the tap just closes the dialog.
                        dialog.dismiss();
                        if (builder.listener != null) {
                            builder.listener.setOnCancelClickListener();
                        }
                    }
                });
    }

    public interface onOrderCancelListener {
        void setOnCancelClickListener();
    }

    public static class Builder {
        private MyJPushMessageBean myJPushMessageBean;
        private Context context;
        private onOrderCancelListener listener;

        public Builder setMyJPushMessageBean(MyJPushMessageBean myJPushMessageBean) {
            this.myJPushMessageBean = myJPushMessageBean;
            return this;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setonOrderCancelListener(onOrderCancelListener listener) {
            this.listener = listener;
            return this;
        }

        public OrderCancelDialogUtil build() {
            return new OrderCancelDialogUtil(this);
        }
    }
}
