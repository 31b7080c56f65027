/*
 * Starts authorization login through WeChat or Alipay and, for Alipay, passes the result on inside
 * the app by broadcast. AccreditWxLogin is static and only sends a WeChat auth request; the reply
 * is not handled here. AccreditZfbLogin runs on the instance from getInstance, remembers the
 * calling activity, and hands openAuthCallback to the Alipay task. On success that callback
 * broadcasts REGISTER_ACTION, limited to REGISTER_PERMISSION, with extra type
 * REGISTER_ZFB_ACTION_CODE and extra data holding the auth code. On any other result it only shows
 * a toast and logs the details.
 */
package com.test.liushi.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alipay.sdk.app.OpenAuthTask;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.test.liushi.base.MyApp;

import java.util.HashMap;
import java.util.Map;

/**
 * 授权登录工具类
 */
public class AccreditUtil {

    /**
     * 微信AppId
     */
    public static final String WEI_APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * 支付宝AppId
     */
    public static final String ZFB_APP_ID = "YOUR_ALIPAY_APP_ID";

    /**
     * 手机支付宝授权登录结果回调
     */
    public static final String ZFB_RESULT_URL = "http://driver.example/driver/driverInfo/receiveAliCode";

    /**
     * 授权登录返回广播
     */
    public static final String REGISTER_ACTION = AccreditUtil.class.toString();
    /**
     * 授权登录返回广播的权限 (签名级): 只有本应用能发送和接收
     */
    public static final String REGISTER_PERMISSION = "com.test.liushi.permission.ACCREDIT";
    /**
     * 返回结果 授权登录code
     */
    public static final int REGISTER_WX_ACTION_CODE=1;
    /**
     * 返回结果 授权登录
     */
    public static final int REGISTER_WX_ACTION=2;
    /**
     * Sent as the type extra when the Alipay callback succeeds, so a receiver can tell that the
     * data extra is an Alipay auth code.
     */
    public static final int REGISTER_ZFB_ACTION_CODE=3;
    /**
     * 返回结果 支付宝授权登录
     */
    public static final int REGISTER_ZFB_ACTION=4;

    /**
     * 成功
     */
    public static  final  int REGISTER_STATE_SUCCEED = 1;
    /**
     *取消
     */
    public static final int REGISTER_STATE_CANCEL = 2;
    /**
     * 拒绝
     */
    public static final int REGISTER_STATE_REFUSE = 3;

    /**
     * Created on the first getInstance call and reused after that, together with the last activity
     * it was given.
     */
    private static AccreditUtil accreditUtil;

    /**
     * Set by each AccreditZfbLogin call and read by openAuthCallback, so the callback broadcasts
     * through the activity passed most recently.
     */
    private Activity activity;

    public static  AccreditUtil getInstance(){
        if(accreditUtil==null){
            accreditUtil=new AccreditUtil();

        }
        return  accreditUtil;
    }


    /**
     * 描述：微信登录
     */
    public static void  AccreditWxLogin(){
        // The API object is created anew on each call from the app context, so WeChat login needs
        // no activity.
        IWXAPI api = WXAPIFactory.createWXAPI(MyApp.getAppContext(), WEI_APP_ID);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "示例应用";
        // 没有微信 (或签名不符) 时 SDK 不发送请求
        if (!api.sendReq(req)) {
            ToastUtils.showShort("您还没有安装微信");
        }
    }


    /**
    * 描述：支付宝授权登录
    */
    public  void  AccreditZfbLogin(Activity activity){
        // Has to be stored before the task starts, because the result callback sends its broadcast
        // through this activity.
        this.activity=activity;
        String appID=ZFB_APP_ID;
        String targetId="__sample_app__";

        Map<String, String> params = new HashMap<>();
        // Only the app id varies in this authorization URL passed to the Alipay SDK; the auth
        // type, scope and state are fixed.
        params.put("url","https://authweb.alipay.com/auth?auth_type=PURE_OAUTH_SDK&app_id="+appID+"&scope=auth_user&state=init");
        OpenAuthTask task = new OpenAuthTask(activity);
        task.execute(
                targetId,
                OpenAuthTask.BizType.AccountAuth,
                params,
                openAuthCallback,
                true
        );
    }

    /**
     * 支付宝授权登录回调
     */
    private final OpenAuthTask.Callback openAuthCallback = new OpenAuthTask.Callback() {
        @Override
        public void onResult(int resultCode, String resultMessage, Bundle bundle) {
            // Only result code 9000 takes the success path; every other code ends in the toast and
            // log below.
            if(resultCode == 9000){
                //授权成功
                Intent myIntent=new Intent(REGISTER_ACTION);
                myIntent.putExtra("type",REGISTER_ZFB_ACTION_CODE);
                myIntent.putExtra("data",bundle.getString("auth_code"));
                // The permission argument means only receivers holding REGISTER_PERMISSION get the
                // auth code.
                activity.sendBroadcast(myIntent, REGISTER_PERMISSION);
                LogUtils.e("成功=========="+String.format("业务成功，结果码: %s\n结果信息: %s", resultCode, resultMessage));
            }else{
                //授权失败或取消
                ToastUtils.showShort("授权登录取消");
                LogUtils.e("失败=========="+String.format("业务失败，结果码: %s\n结果信息: %s\n结果数据: %s", resultCode, resultMessage, bundleToString(bundle)));
            }
        }

    };

    /**
     * Formats each key and value of the result bundle as one key=>value line for the failure log.
     * A null bundle becomes the text null.
     */
    private String bundleToString(Bundle bundle) {
        if (bundle == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            sb.append(key).append("=>").append(bundle.get(key)).append("\n");
        }
        return sb.toString();
    }


}
