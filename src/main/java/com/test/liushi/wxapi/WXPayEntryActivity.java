/*
 * Receives WeChat pay callbacks: the incoming intent is handed to an IWXAPI, which calls onResp
 * with the payment result. For a pay response it shows a toast for the outcome and, only on
 * success, broadcasts PayUtil.PAY_ACTION to this package with "type" and "pay_type" extras, then
 * finishes. Other response types leave the activity open.
 */
package com.test.liushi.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.test.liushi.util.PayUtil;
import com.test.liushi.util.system.StatusBarUtil;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once here; onNewIntent reuses it for later deliveries.
        api = WXAPIFactory.createWXAPI(this, PayUtil.WEI_APP_ID);
        api.handleIntent(getIntent(), this);

        StatusBarUtil.setStatusBarColor(WXPayEntryActivity.this, Color.parseColor("#ffffff"));
        StatusBarUtil.setStatusBarDarkTheme(WXPayEntryActivity.this,true);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest delivery before the SDK parses it.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.d(TAG, "onPayFinish, errCode = " + resp.errCode);
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // The intent is built up front but sent only on success; failure, cancel and unknown
            // codes only show a toast.
            Intent intent = new Intent(PayUtil.PAY_ACTION);
            intent.setPackage(getPackageName());
            intent.putExtra("type", 5598);
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK://支付成功
                    ToastUtils.showShort("订单支付成功");
                    intent.putExtra("pay_type", 1000);
                    // Sent without a permission argument, so it reaches any receiver for
                    // PAY_ACTION in this package.
                    sendBroadcast(intent);
                    break;
                case BaseResp.ErrCode.ERR_COMM://支付失败
                    ToastUtils.showShort("支付失败");
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL://取消支付
                    ToastUtils.showShort("已取消");
                    break;
                default:
                    ToastUtils.showShort("未知错误");
                    break;
            }
            finish();
        }
    }

}
