/*
 * Reacts to JPush broadcasts by their action. A custom message of one type is forwarded to
 * MainActivity, and a tapped notification brings the app forward and can open
 * JourneyDetailActivity for the order it carries. Both paths decode the "cn.jpush.android.EXTRA"
 * JSON into MyJPushBean with fastjson and catch every exception, so a bad payload is only printed.
 */
package com.test.liushi.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.test.liushi.model.MyJPushBean;
import com.test.liushi.ui.activity.JourneyDetailActivity;
import com.test.liushi.ui.activity.MainActivity;
import com.test.liushi.util.AppUtils;
import com.test.liushi.util.StringUtil;
import com.test.liushi.util.TgSystem;

public class LocalJPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        Bundle bundle = intent.getExtras();
        Log.e("++", "onReceive - " + intent.getAction());
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            bundle.getString("cn.jpush.android.REGISTRATION_ID");
        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            Log.e("++", "收到了自定义消息。消息内容是：" + bundle.getString("cn.jpush.android.MESSAGE"));
            Log.e("++", "收到了自定义消息。消息内容是：" + bundle.getString("cn.jpush.android.ALERT"));
            processCustomMessage(context, bundle);
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            Log.e("++", "收到了通知");
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            Log.e("++", "用户点击打开了通知");
            // The app is brought forward before the detail screen is considered, so a tap still
            // surfaces the app when no screen opens.
            TgSystem.setTopApp(context.getApplicationContext());
            // The detail screen opens only when JourneyDetailActivity is neither present nor in
            // the foreground and the push carries extras, so a second copy is not stacked over one
            // already shown.
            if (!AppUtils.isExsitMianActivity(context.getApplicationContext(), JourneyDetailActivity.class) &&
                    !AppUtils.isExsitMianActivity(context.getApplicationContext(), JourneyDetailActivity.class) &&
                    !AppUtils.isForeground(context.getApplicationContext(), JourneyDetailActivity.class.getName()) &&
                    !StringUtil.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                try {
                    MyJPushBean myJPushBean = JSON.parseObject(bundle.getString("cn.jpush.android.EXTRA"), MyJPushBean.class);
                    Intent detailIntent = new Intent(context, JourneyDetailActivity.class);
                    // A receiver's context is not an activity, so NEW_TASK is needed to start one.
                    // CLEAR_TOP removes any activities above an existing instance in the task.
                    detailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // The order ID from the push is passed to the detail screen as the
                    // "bookingDetailId" extra.
                    detailIntent.putExtra("bookingDetailId", myJPushBean.getDriverOrderId());
                    context.startActivity(detailIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }

    }

    //send msg to MainActivity
    private void processCustomMessage(Context context, Bundle bundle) {
        String message = bundle.getString("cn.jpush.android.MESSAGE");
        Log.e("++", "processCustomMessage====" + bundle.getString("cn.jpush.android.EXTRA"));
        Log.e("++", "processCustomMessage====" + message);

        try {
            MyJPushBean myJPushBean = JSON.parseObject(bundle.getString("cn.jpush.android.EXTRA"), MyJPushBean.class);
            // Only newsType 2 with a non-empty driverOrderId is forwarded, and other messages are
            // dropped. The bean travels in the "data" extra of an intent with the
            // MainActivity.action action, so only receivers registered for that action get it.
            if (myJPushBean.getNewsType() == 2 && !StringUtil.isEmpty(myJPushBean.getDriverOrderId())) {
                Intent msgIntent = new Intent(MainActivity.action);
                msgIntent.putExtra("data", myJPushBean);
                context.sendBroadcast(msgIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
