/*
 * Receives WeChat SDK callbacks for this app's login flow: onCreate and onNewIntent hand the
 * incoming intent to the IWXAPI, which calls back onReq or onResp on this activity. For an auth
 * response it builds an intent for AccreditUtil.REGISTER_ACTION limited to this package and
 * broadcasts it under REGISTER_PERMISSION, carrying the code as "data" on success and no code on
 * denial. Cancel and other errors show a toast instead. The activity finishes after any response
 * and sets no layout of its own.
 */
package com.test.liushi.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.test.liushi.util.AccreditUtil;
import com.test.liushi.util.system.StatusBarUtil;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The api must exist before handleIntent, and onNewIntent reuses this same instance.
        api = WXAPIFactory.createWXAPI(this, AccreditUtil.WEI_APP_ID, true);
        api.registerApp(AccreditUtil.WEI_APP_ID); // 注册appId
        api.handleIntent(getIntent(), this);//handleIntent方法

        StatusBarUtil.setStatusBarColor(WXEntryActivity.this, Color.parseColor("#ffffff"));
        StatusBarUtil.setStatusBarDarkTheme(WXEntryActivity.this,true);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest delivery before it is handled.
        setIntent(intent);
        api.handleIntent(intent, this);
        LogUtils.e("WXEntryActivity onNewIntent");
    }

    // 微信发送请求到第三方应用时，会回调到该方法
    @Override
    public void onReq(BaseReq req) {
        LogUtils.e("WXEntryActivity onReq:" + req);
    }

    // 第三方应用发送到微信的请求处理后的响应结果，会回调到该方法
    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            LogUtils.e("微信登录操作.....");
            if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
                //登录回调
                SendAuth.Resp codeResp = (SendAuth.Resp) resp;
                // The result goes out as a broadcast restricted to this app's package, with "type"
                // REGISTER_WX_ACTION_CODE.
                Intent intent = new Intent(AccreditUtil.REGISTER_ACTION);
                intent.setPackage(getPackageName());
                intent.putExtra("type", AccreditUtil.REGISTER_WX_ACTION_CODE);
                switch (resp.errCode) {
                    case BaseResp.ErrCode.ERR_OK:
                        // Only the success path carries the code, so receivers tell denial apart
                        // by the missing "data" extra.
                        intent.putExtra("data", codeResp.code);
                        // The permission argument limits delivery to receivers that hold
                        // REGISTER_PERMISSION.
                        sendBroadcast(intent, AccreditUtil.REGISTER_PERMISSION);
                        break;
                    case BaseResp.ErrCode.ERR_USER_CANCEL:
                        ToastUtils.showShort("授权登录取消");
                        break;
                    case BaseResp.ErrCode.ERR_AUTH_DENIED:
                        // 用户拒绝授权
                        sendBroadcast(intent, AccreditUtil.REGISTER_PERMISSION);
                        break;
                    default:
                        ToastUtils.showShort("未知错误");
                        break;
                }
                finish();
            }
        }

        // Any response type, auth or not, closes the activity.
        finish();
    }
}
