package com.test.liushi.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.H5OpenAuthActivity;
import com.alipay.sdk.app.OpenAuthTask;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.test.liushi.R;
import com.test.liushi.TestSupport;
import com.test.liushi.backend.Backend;
import com.test.liushi.util.AccreditUtil;
import com.test.liushi.util.SpHelper;
import com.test.liushi.wxapi.WXEntryActivity;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountSafetyActivityTest {
    private Backend backend;
    private AccountSafetyActivity activity;

    @Before
    public void start() {
        backend = Backend.start();
        SpHelper.setDriverId("1001");
        SpHelper.setPhone("13800000001");
        activity = Robolectric.buildActivity(AccountSafetyActivity.class).setup().get();
    }

    @After
    public void stop() {
        backend.stop();
    }

    private String row(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** ButterKnife's click guard stays shut until the main looper runs, so each click idles it. */
    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private JSONObject driver() {
        return backend.state().getJSONArray("drivers").getJSONObject(0);
    }

    /** The text of the latest toast, a plain one or blankj's with its own view. */
    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        TextView view = toast == null || toast.getView() == null ? null : toast.getView().findViewById(android.R.id.message);
        return view == null ? ShadowToast.getTextOfLatestToast() : view.getText().toString();
    }

    /** A SendAuth answer delivered to WXEntryActivity as the WeChat app sends it, with its signed envelope. */
    private static void weChatAnswers(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        String content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        int sdkVersion = com.tencent.mm.opensdk.constants.Build.SDK_INT;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class).putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdkVersion)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                // the checksum the WeChat app puts on its messages, by the SDK's own message helper
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdkVersion, "com.tencent.mm"));
        Robolectric.buildActivity(WXEntryActivity.class, intent).setup();
    }

    /** No WeChat app here: the SDK refuses the request; WeChat's answer with a code binds WeChat alone. */
    @Test
    public void bindWeChat() {
        assertEquals("未绑定", row(R.id.account_safety_tv_weixin));
        click(R.id.account_safety_lin_weixin);
        assertEquals("您还没有安装微信", toast());

        weChatAnswers(BaseResp.ErrCode.ERR_OK, "wx-auth-1");
        TestSupport.waitUntil(() -> "绑定微信成功".equals(toast()));
        assertEquals(1, driver().getIntValue("isWithDrawWx"));
        assertEquals("wx-wx-auth-1", driver().getString("wxOpenId"));
        assertEquals(0, driver().getIntValue("isWithDrawAli"));
        assertEquals("已绑定", row(R.id.account_safety_tv_weixin));
        assertEquals("未绑定", row(R.id.account_safety_tv_zhifubao));

        click(R.id.account_safety_lin_weixin);
        assertEquals("已绑定微信", toast());
    }

    /** AccreditUtil's callback as OpenAuthTask calls it when the authorisation ends. */
    private static void alipayAnswers(int resultCode, Bundle result) throws Exception {
        Field callback = AccreditUtil.class.getDeclaredField("openAuthCallback");
        callback.setAccessible(true);
        ((OpenAuthTask.Callback) callback.get(AccreditUtil.getInstance())).onResult(resultCode, "", result);
    }

    /**
     * No Alipay app here: the SDK opens its web landing page and no auth code comes back, so the code is
     * handed to AccreditUtil's callback; it binds Alipay alone.
     */
    @Test
    public void bindAlipay() throws Exception {
        // the SDK refuses a request within 3 s of its last one, the first within 3 s of boot (the fake clock)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        click(R.id.account_safety_lin_zhifubao);
        assertEquals(H5OpenAuthActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        Bundle result = new Bundle();
        result.putString("auth_code", "ali-auth-1");
        alipayAnswers(9000, result);
        TestSupport.waitUntil(() -> "绑定支付宝成功".equals(toast()));
        assertEquals(1, driver().getIntValue("isWithDrawAli"));
        assertEquals("ali-ali-auth-1", driver().getString("aliUserId"));
        assertEquals(0, driver().getIntValue("isWithDrawWx"));
        assertEquals("已绑定", row(R.id.account_safety_tv_zhifubao));
        assertEquals("未绑定", row(R.id.account_safety_tv_weixin));
    }

    /** Cancelled or refused authorisations and other apps' broadcasts bind nothing; stored flags show as 已绑定 and their rows only toast. */
    @Test
    public void refusalsAndBoundRows() throws Exception {
        weChatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL, null);
        assertEquals("授权登录取消", toast());
        // a denial is handed on without a code, and the stand-in refuses it
        weChatAnswers(BaseResp.ErrCode.ERR_AUTH_DENIED, null);
        TestSupport.waitUntil(() -> "授权失败".equals(toast()));

        alipayAnswers(6001, null);
        assertEquals("授权登录取消", toast());
        // another app's broadcast of the action holds no permission and binds nothing
        PackageInfo other = new PackageInfo();
        other.packageName = "com.example.other";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(other);
        RuntimeEnvironment.getApplication().createPackageContext(other.packageName, 0)
                .sendBroadcast(new Intent(AccreditUtil.REGISTER_ACTION).putExtra("type", 2));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, driver().getIntValue("isWithDrawWx") + driver().getIntValue("isWithDrawAli"));
        assertEquals("未绑定", row(R.id.account_safety_tv_weixin));
        assertEquals("未绑定", row(R.id.account_safety_tv_zhifubao));

        SpHelper.setWithDrawWx(1);
        SpHelper.setWithDrawZfb(1);
        activity = Robolectric.buildActivity(AccountSafetyActivity.class).setup().get();
        assertEquals("已绑定", row(R.id.account_safety_tv_weixin));
        assertEquals("已绑定", row(R.id.account_safety_tv_zhifubao));
        click(R.id.account_safety_lin_zhifubao);
        assertEquals("已绑定支付宝", toast());
    }

    /** The phone row shows the logged-in phone; the password and phone rows open their screens. */
    @Test
    public void passwordAndPhoneRows() {
        assertEquals("13800000001", row(R.id.account_safety_tv_phone));
        click(R.id.account_safety_lin_password);
        assertEquals(ModifyPasswordActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        click(R.id.account_safety_lin_phone);
        Intent phone = shadowOf(activity).getNextStartedActivity();
        ModifyPhoneActivity screen = Robolectric.buildActivity(ModifyPhoneActivity.class, phone).setup().get();
        assertEquals("13800000001", ((TextView) screen.findViewById(R.id.modify_phone_tv_phone)).getText().toString());
    }
}
