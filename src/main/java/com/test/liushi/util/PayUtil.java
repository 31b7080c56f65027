/*
 * Starts payments through the Alipay and WeChat SDKs. PayZhiFuBao runs the blocking Alipay call on
 * a worker thread and hands the result map back to the UI thread. There, zhiFuBaoResult shows a
 * toast and, on success, broadcasts PAY_ACTION inside this app. PayWeiXin fills a PayReq from the
 * server's JSON and sends it to WeChat, and nothing in this class waits for the WeChat result.
 */
package com.test.liushi.util;

import android.app.Activity;
import android.content.Intent;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONObject;

import java.util.Map;

/**
 * 支付: 支付宝 (PayTask) 与微信 (PayReq). 支付成功发送 PAY_ACTION 广播, pay_type 为 1000.
 */
public class PayUtil {

    /**
     * 支付结果广播
     */
    public static final String PAY_ACTION = PayUtil.class.toString();

    /**
     * 微信AppId, 与授权登录的相同
     */
    public static final String WEI_APP_ID = AccreditUtil.WEI_APP_ID;

    /**
     * 支付宝支付: 在子线程调起支付, 结果回到主线程
     *
     * @param orderInfo 服务端签好的订单信息
     */
    public static void PayZhiFuBao(final Activity activity, final String orderInfo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until the user leaves the Alipay screen, so it must not run on the
                // main thread.
                final Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        zhiFuBaoResult(activity, result);
                    }
                });
            }
        }).start();
    }

    private static void zhiFuBaoResult(Activity activity, Map<String, String> result) {
        String status = result == null ? "" : StringUtil.getString(result.get("resultStatus"));
        if ("9000".equals(status)) {
            ToastUtils.showShort("订单支付成功");
            Intent intent = new Intent(PAY_ACTION);
            // setPackage limits delivery to receivers in this app, which must register for the
            // same PAY_ACTION text.
            intent.setPackage(activity.getPackageName());
            intent.putExtra("type", 5598);
            intent.putExtra("pay_type", 1000);
            activity.sendBroadcast(intent);
            return;
        }
        String memo = result == null ? "" : StringUtil.getString(result.get("memo"));
        // A non-empty memo from Alipay takes priority over the status table below. Status "6001"
        // with memo text shows the memo; with no memo it shows "已取消".
        if (!StringUtil.isEmpty(memo)) {
            ToastUtils.showShort(memo);
            return;
        }
        switch (status) {
            case "8000":
                ToastUtils.showShort("支付结果确认中");
                break;
            case "6001":
                ToastUtils.showShort("已取消");
                break;
            case "6002":
                ToastUtils.showShort("网络连接出错");
                break;
            default:
                ToastUtils.showShort("支付失败");
                break;
        }
    }

    /**
     * 微信支付
     *
     * @param json 服务端返回的支付参数 (appid, partnerid, prepayid, package, noncestr, timestamp, sign)
     */
    public static void PayWeiXin(Activity activity, String json) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, WEI_APP_ID);
        api.registerApp(WEI_APP_ID);
        // Returns before building the request when WeChat is not installed; the app id has already
        // been registered by then.
        if (!api.isWXAppInstalled()) {
            ToastUtils.showShort("您还没有安装微信");
            return;
        }
        // Missing keys become "" and text that is not a JSON object gives an empty object, so a
        // bad response still sends a PayReq with empty fields.
        JSONObject object = JSONTools.parseJSON(json);
        PayReq req = new PayReq();
        req.appId = JSONTools.getString(object, "appid");
        req.partnerId = JSONTools.getString(object, "partnerid");
        req.prepayId = JSONTools.getString(object, "prepayid");
        req.packageValue = JSONTools.getString(object, "package");
        req.nonceStr = JSONTools.getString(object, "noncestr");
        req.timeStamp = JSONTools.getString(object, "timestamp");
        req.sign = JSONTools.getString(object, "sign");
        api.sendReq(req);
    }
}
